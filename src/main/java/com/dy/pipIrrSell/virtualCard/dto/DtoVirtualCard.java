/*
 * Holds a virtual card recharge request: an order number, a farmer client ID, a card ID and a
 * Double amount. Validation rejects an order number that is null, empty or whitespace only, and
 * any null ID or amount. Unlike the refund object, the amount has no positivity check, so zero or
 * negative values pass.
 */
package com.dy.pipIrrSell.virtualCard.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

/**
 * 虚拟卡充值传入对象
 */

@Data
@Schema(name = "虚拟卡充值传入对象")
public class DtoVirtualCard {

    public final static long serialVersionUID = 202403060943001L;


    /**
     * 订单号
     */
    @Schema(description = "订单号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotBlank(message = "订单号不能为空")
    private String orderNumber;


    /**
     * 农户ID
     */
    @Schema(description = "农户ID", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "农户ID不能为空")
    private Long clientId;


    /**
     * 虚拟卡ID
     */
    @Schema(description = "虚拟卡ID", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "虚拟卡ID不能为空")
    private Long virtualId;


    /**
     * 充值金额
     */
    @Schema(description = "充值金额", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "充值金额不能为空")
    private Double rechargeAmount;

}
