/*
 * Paged query condition that selects water cards by farmer name and phone; Lombok builds
 * accessors, with equals skipping inherited fields and toString printing them.
 */
package com.dy.pipIrrSell.clientCard.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Schema(name = "按农户姓名及电话查询水卡的条件")
public class QoCards2 extends QueryConditionVo {

    @Schema(description = "农户姓名")
    private String clientName;

    @Schema(description = "农户电话")
    private String phone;

}
