/*
 * Query conditions for listing card-opening records, on top of the fields inherited from
 * QueryConditionVo. callSuper=false leaves inherited fields out of equals and hashCode, while
 * toString includes them.
 */
package com.dy.pipIrrSell.cardOperate.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 *  开卡 记录Qo
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Schema(name = "IC卡开卡记录查询条件")
public class QoActiveCard extends QueryConditionVo {
    @Schema(description = "农户姓名")
    public String clientName;

    /**
     * The card number is a String here, unlike the Long in QoCommonOperate.
     */
    @Schema(description = "IC卡号")
    public String cardNum;

    @Schema(description = "卡片状态")
    private Byte state;

    /**
     * Start and stop are plain strings with no format check; either may be null.
     */
    @Schema(description = "开卡时间_开始")
    public String activeTimeStart;

    @Schema(description = "开卡时间_结束")
    public String activeTimeStop;
}
