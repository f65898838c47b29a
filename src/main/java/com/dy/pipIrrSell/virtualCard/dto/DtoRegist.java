/*
 * Request body for opening a virtual card that holds only the farmer ID, annotated @NotNull with a
 * message, while the schema marks it not required.
 */
package com.dy.pipIrrSell.virtualCard.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotNull;
import lombok.Data;

@Data
@Schema(name = "虚拟卡开户传入对象")
public class DtoRegist {

    public final static long serialVersionUID = 202403080858002L;

    /**
     * 农户ID
     */
    @Schema(description = "农户ID", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "农户ID不能为空")
    private Long clientId;
}
