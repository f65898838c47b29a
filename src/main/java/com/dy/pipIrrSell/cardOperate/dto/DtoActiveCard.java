/*
 * Carries the input for opening or reissuing a card, and Lombok generates its builder, both
 * constructors and accessors. RechargeDtoMapper copies its card number, amount, payment, remarks,
 * operator and client ID into a recharge request. Under validation only protocol, card address and
 * client number are required, because @Positive and @Min let null values through.
 */
package com.dy.pipIrrSell.cardOperate.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Positive;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 开卡及补卡参数
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Schema(name = "开卡及补卡传入对象")
public class DtoActiveCard {
    public static final long serialVersionUID = 202401181945001L;

    /**
     * 协议
     */
    @NotBlank(message = "您必须选择一个协议")
    private String protocol;

    /**
     * 卡片地址
     */
    @Schema(description="水卡地址",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotBlank(message = "水卡地址不能为空")
    private String cardAddr;

    /**
     * 农户编号
     */
    @Schema(description="农户编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotBlank(message = "农户编号不能为空")
    private String clientNum;

    /**
     * 农户ID
     */
    @Schema(description="农户ID",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long clientId;

    /**
     * This field has no constraint, so the card number may be null, and the mapper then passes
     * null on as the recharge card number.
     */
    @Schema(description="水卡编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long cardNum;

    /**
     * This field is optional and has no constraint, so null means no original lost card is given.
     */
    @Schema(description="原挂失卡ID",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long originalCardId;

    @Schema(description="卡片费用",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Positive(message = "卡片费用必须为大于0的整数")
    private Integer cardCost;

    /**
     * 充值金额
     */
    @Schema(description="充值金额",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Min(value = 0,message = "充值金额不能小于0")
    private Float amount;

    /**
     * 补卡金额
     */
    @Schema(description="补卡金额",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Min(value = 0,message = "补卡金额不能小于0")
    private Double reissueAmount;

    /**
     * 支付方式编号
     */
    @Schema(description="支付方式编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Positive(message = "支付方式编号必须为大于0的整数")
    private Long paymentId;

    /**
     * 备注
     */
    @Schema(description="备注",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String remarks;

    /**
     * 操作人编号
     */
    @Schema(description="操作人编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Positive(message = "操作人编号必须为大于0的整数")
    private Long operator;
}
