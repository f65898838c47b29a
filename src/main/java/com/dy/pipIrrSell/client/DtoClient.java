/*
 * Carries farmer data for create or update. Only the village and the name are validated; every
 * other field may be null.
 */
package com.dy.pipIrrSell.client;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

/**
 * 农户传入对象
 */
@Data
@Schema(name = "农户传入对象")
public class DtoClient {
    public static final long serialVersionUID = 202401081524001L;

    /**
     * The schema text says this is needed when modifying, but no constraint enforces it, so a
     * missing id passes validation.
     */
    @Schema(description = "农户ID（修改时必填）", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long id;

    /**
     * Null is rejected, which matches the schema's required flag.
     */
    @Schema(description = "村ID", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotNull(message = "所属村不能为空")
    private Long villageId;

    @Schema(description = "片区ID", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long blockId;

    @Schema(description = "分水房ID", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long divideId;

    @Schema(description = "农户姓名", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotBlank(message = "农户姓名不能为空")
    private String name;

    /**
     * No format check is applied to the phone or ID card number.
     */
    @Schema(description = "手机号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String phone;

    @Schema(description = "身份证号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String idCard;

    @Schema(description = "种植面积", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Float area;

    @Schema(description = "用水类型ID", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long typeId;

    @Schema(description = "地址", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String address;

    @Schema(description = "备注", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String remarks;

    @Schema(description = "操作人编号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long operator;
}
