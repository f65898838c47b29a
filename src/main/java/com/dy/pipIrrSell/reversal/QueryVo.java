/*
 * Holds the filters for listing reversal records on top of the inherited paging fields. The
 * service pads the two date bounds to whole-day times and then passes every field to the mapper as
 * parameters.
 */
package com.dy.pipIrrSell.reversal;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Schema(name = "IC卡冲正记录查询条件")
@Data
@ToString(callSuper = true)
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class QueryVo extends QueryConditionVo{

    @Schema(description = "农户姓名")
    public String clientName;
    @Schema(description = "水卡编号")
    public String cardNum;
    @Schema(description = "冲正时间_开始")
    public String reversalTimeStart;
    @Schema(description = "冲正时间_结束")
    public String reversalTimeStop;
}
