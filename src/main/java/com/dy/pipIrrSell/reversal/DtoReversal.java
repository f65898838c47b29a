/*
 * Carries the JSON body of a card reversal request: the card number, the balance read from the
 * card, the balance held by the system, a remark and the operator id. The controller binds it with
 * @Valid, and when a constraint fails it returns the first field error's message.
 */
package com.dy.pipIrrSell.reversal;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Positive;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @Schema(name = "冲正传入对象")
    public class DtoReversal {
        public static final long serialVersionUID = 1L;

        @Schema(description = "水卡编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @NotNull(message = "水卡编号不能为空")
        private Long cardNum; //水卡编号
        @Schema(description = "农户编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        private String clientNum; //农户编号
        @Schema(description = "卡片余额",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Min(value = 0,message = "卡片余额不能小于0")
        private Float cardBalance;  //卡片余额
        @Schema(description = "系统余额",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Min(value = 0,message = "系统余额不能小于0")
        private Float systemBalance;//系统余额
        @Schema(description = "备注",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        private String remarks; //备注
        @Schema(description = "操作人编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Positive(message = "操作人编号必须为大于0的整数")
        private Long operator; //操作人

    }
