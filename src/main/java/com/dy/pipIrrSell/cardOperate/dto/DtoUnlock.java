/*
 * Carries the fields of a card-unlock request. Lombok generates the accessors, builder and both
 * constructors. The Jakarta validation constraints apply only when a caller validates the object.
 */
package com.dy.pipIrrSell.cardOperate.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Positive;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serial;

/**
 * 解锁传入对象
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Schema(name = "解锁传入对象")
public class DtoUnlock {
    @Serial
    public static final long serialVersionUID=202401192019001L;

    @Schema(description = "水卡编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "水卡编号不能为空")
    private Long cardNum;

    @Schema(description = "农户编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String clientNum;

    @Schema(description = "余额",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Min(value=0,message = "余额不能小于0")
    private Float money;

    @Schema(description = "备注",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String remarks;

    @Schema(description = "操作人编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Positive(message = "操作人编号必须为大于0的整数")
    private Long operator;
}
