/*
 * Carries the input for a supplementary deduction or a write-back on a card, with operateType
 * choosing between the two.
 */
package com.dy.pipIrrSell.cardOperate.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Positive;
import lombok.Data;

/**
 * 补扣/反写传入对象
 */
@Data
@Schema(name = "补扣/反写传入对象")
public class DtoRefund {
    public static final long serialVersionUID = 202407111129003L;

    @Schema(description = "水卡编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "水卡编号不能为空")
    private Long cardNum;

    /**
     * Null passes; a negative balance fails.
     */
    @Schema(description = "卡片余额",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Min(value=0,message = "余额不能小于0")
    private Float money;

    /**
     * This field has no constraint, so any sign or null is accepted.
     */
    @Schema(description = "补扣/反写金额",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Float refund;

    /**
     * Must be present. The value 1 means a supplementary deduction and every other value means a
     * write-back, so unknown codes are not rejected.
     */
    @Schema(description = "操作类型：1-补扣，其它-反写",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "操作类型不能为空")
    private Integer operateType;

    @Schema(description = "备注",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String remarks;

    /**
     * Null passes; zero and negative ids fail.
     */
    @Schema(description = "操作人编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Positive(message = "操作人编号必须为大于0的整数")
    private Long operator;
}
