/*
 * Filters for the loss-record page, combined with the paging fields from QueryConditionVo. LossSv
 * reads these public fields directly and sends them to the mapper as map entries; the two time
 * values are day strings that LossSv extends to full-day bounds.
 */
package com.dy.pipIrrSell.loss;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode
@Schema(name = "IC卡挂失记录查询条件")
public class QueryVo extends QueryConditionVo
{
	@Schema(description = "农户姓名")
	public String clientName;
	
	@Schema(description = "水卡ID")
	public Long cardNum;
	
	@Schema(description = "挂失时间_开始")
	public String lossTimeStart;
	
	@Schema(description = "挂失时间_结束")
	public String lossTimeStop;
}
