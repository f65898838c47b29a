/*
 * Carries a card address and an operation-type code, and validation fails on a blank address or a
 * null type.
 */
package com.dy.pipIrrSell.cardOperate.dto;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

@Data
public class CallBack{
    public static final long serialVersionUID = 202409301507001L;

    @NotBlank(message = "水卡地址不能为空")
    private String cardAddr;

    @NotNull(message = "操作类型不能为空")
    private Integer operateType;
}
