/*
 * Query condition for one virtual card's recharge records, narrowed by card ID and by start and
 * stop dates held as strings; Lombok's equals ignores the inherited QueryConditionVo fields and
 * toString prints them.
 */
package com.dy.pipIrrSell.virtualCard.dto;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Schema(name = "虚拟卡充值记录查询条件")
public class DtoVcRecharge extends QueryConditionVo {

    /**
     * 虚拟卡ID
     */
    @Schema(description = "虚拟卡ID")
    private Long vcId;

    /**
     * 充值起始日期
     */
    @Schema(description = "充值起始日期")
    private String timeStart;

    /**
     * 充值截止日期
     */
    @Schema(description = "充值截止日期")
    private String timeStop;
}
