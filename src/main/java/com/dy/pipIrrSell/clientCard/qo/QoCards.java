/*
 * Query conditions for water card records, adding owner client number, client name and card number
 * filters to what QueryConditionVo carries; Lombok supplies accessors, a builder and a toString
 * that includes the parent's fields.
 */
package com.dy.pipIrrSell.clientCard.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
@ToString(callSuper = true)
@Schema(name = "水卡记录查询条件")
public class QoCards extends QueryConditionVo {

    @Schema(description = "农户编号")
    public Long clientNum;    // 该卡的所属农户

    @Schema(description = "农户姓名")
    private String clientName;    // 该卡的所属农户

    @Schema(description = "水卡编号")
    public Long cardNum;    // 卡编号

}
