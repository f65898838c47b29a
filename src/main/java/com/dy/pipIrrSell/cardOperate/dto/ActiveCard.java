/*
 * Holds card-activation input checked by Jakarta Bean Validation, with accessors generated by
 * Lombok. Protocol and card address must be non-blank, and client, card cost and payment must be
 * present. Lost-card ID, amount, remarks and operator are optional.
 */
package com.dy.pipIrrSell.cardOperate.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

@Data
public class ActiveCard {
    public static final long serialVersionUID = 202407111129001L;

    @NotBlank(message = "协议不能为空")
    private String protocol;

    @NotBlank(message = "水卡地址不能为空")
    private String cardAddr;

    @NotNull(message = "农户不能为空")
    private Long clientId;

    @Schema(description="原挂失卡ID",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long originalCardId;

    @NotNull(message = "卡片费用不能为空")
    private Integer cardCost;

    /**
     * This field has no constraint, so a null or negative amount passes validation.
     */
    private Float amount;

    @NotNull(message = "付方式不能为空")
    private Long paymentId;

    private String remarks;

    private Long operator;
}
