/*
 * Carries the input for cancelling a card. The constraints apply only where the object is
 * validated, and the schema's optional flags affect only the generated API docs.
 */
package com.dy.pipIrrSell.cardOperate.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Positive;
import lombok.Data;

/**
 * 销卡传入对象
 */
@Data
@Schema(name = "销卡传入对象")
public class DtoCancel {
    public static final long serialVersionUID = 202407111129002L;

    /**
     * Null is rejected here even though the schema marks the field optional.
     */
    @Schema(description = "水卡编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "水卡编号不能为空")
    private Long cardNum;

    @Schema(description = "退款金额",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Min(value=0,message = "退款金额不能小于0")
    private Float refund;

    @Schema(description = "退款方式",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long refundType;

    @Schema(description = "备注",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String remarks;

    /**
     * Null passes; zero and negative ids fail.
     */
    @Schema(description = "操作人编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Positive(message = "操作人编号必须为大于0的整数")
    private Long operator;
}
