/*
 * Carries the address, type and remarks used to register a manager card.
 */
package com.dy.pipIrrSell.cardOperate.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

/**
 * 管理卡传入对象
 */
@Data
@Schema(name = "管理卡传入对象")
public class ManagerCard {
    public static final long serialVersionUID = 202407111129004L;

    @Schema(description = "水卡地址",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotBlank(message = "水卡地址不能为空")
    private String cardAddr;

    /**
     * Only presence is checked, so any byte value passes.
     */
    @Schema(description = "管理卡类型",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "管理卡类型不能为空")
    private Byte cardType;

    @Schema(description = "备注",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String remarks;
}
