/*
 * Refund request body holding the merchant order and refund numbers, the callback URL for the
 * refund result, and a nested Amount with whole-number refund and original order amounts plus a
 * currency code. When validated, the top-level string fields must be non-blank, and Amount applies
 * the same kind of rules to its own fields.
 */
package com.dy.pipIrrSell.wechatpay.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

/**
 * @description 微信退款请求对象
 */
@Data
@Schema(name = "退款请求对象")
public class RefundRequest {

    public static final long serialVersionUID = 202403011540001L;

    /**
     * The snake_case names carry into the Lombok accessors, so this field is read through
     * getOut_trade_no() and set through setOut_trade_no().
     */
    @Schema(description = "商户订单号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotBlank(message = "商户订单号不能为空")
    private String out_trade_no;

    @Schema(description = "商户退款单号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotBlank(message = "商户退款单号不能为空")
    private String out_refund_no;


    @Schema(description = "退款结果回调url", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotBlank(message = "退款结果回调url不能为空")
    private String notify_url;


    /**
     * Carries no constraint itself, so a null amount passes validation of this object.
     */
    @Schema(description = "金额信息", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Amount amount;

    /**
     * @Description: 金额信息
     */
    @Data
    public static class Amount {

        /**
         * 退款金额
         */
        @Schema(description = "退款金额", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @NotNull(message = "退款金额不能为空")
        private Integer refund;

        /**
         * 原订单金额
         */
        @Schema(description = "原订单金额", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @NotNull(message = "原订单金额不能为空")
        private Integer total;

        /**
         * 退款币种
         */
        @Schema(description = "退款币种", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @NotBlank(message = "退款币种不能为空")
        private String currency;
    }
}
