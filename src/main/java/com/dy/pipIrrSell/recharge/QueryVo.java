/*
 * Holds the filters for IC card recharge records on top of the shared conditions inherited from
 * QueryConditionVo, and its toString also prints the inherited fields.
 */
package com.dy.pipIrrSell.recharge;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * ic卡充值记录查询条件
 */
@Schema(name = "IC卡充值记录查询条件")
@Data
@ToString(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class QueryVo extends QueryConditionVo {
    @Schema(description = "农户姓名")
    public String clientName;

    /**
     * Unlike the public filter fields, clientId is private and can be reached only through its
     * Lombok getter and setter.
     */
    @Schema(description = "农户编号")
    private Long clientId;

    @Schema(description = "IC卡号")
    public String cardAddr;

    @Schema(description = "付款方式")
    public Integer paymentId;

    @Schema(description = "充值时间_开始")
    public String rechargeTimeStart;

    @Schema(description = "充值时间_结束")
    public String rechargeTimeStop;
}
