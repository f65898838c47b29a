/*
 * Carries the input of a recharge request: card, farmer, current card balance, recharge and gift
 * amounts, payment method, water price, remarks and operator. The Bean Validation annotations take
 * effect only where the object is validated. Lombok supplies the accessors, both constructors and
 * a builder.
 */
package com.dy.pipIrrSell.recharge;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Positive;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 充值 传入对象
 */
@Schema(name = "充值传入对象")
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class DtoRecharge {
    public static final long serialVersionUID = 20231191728001L;

    /**
     * The API docs mark it optional, but validation rejects a null card number.
     */
    @Schema(description = "水卡编号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "水卡编号不能为空")
    private Long cardNum;

    @Schema(description = "农户ID", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long clientId;

    @Schema(description = "卡片余额", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Min(value = 0, message = "卡片余额不能小于0")
    private Float money;

    @Schema(description = "充值金额", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Min(value = 0, message = "充值金额不能小于0")
    private Float amount;

    @Schema(description = "赠送金额", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Min(value = 0, message = "赠送金额不能小于0")
    private Float gift;

    @Schema(description = "付款方式编号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long paymentId;

    @Schema(description = "水价", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Min(value = 0, message = "水价不能小于0")
    private Float price;

    @Schema(description = "备注", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String remarks;

    @Schema(description = "操作人编号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Positive(message = "操作人编号必须为大于0的整数")
    private Long operator;

}
