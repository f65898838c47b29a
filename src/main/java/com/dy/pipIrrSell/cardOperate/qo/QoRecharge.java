/*
 * Holds filters for IC card recharge records. Lombok generates accessors, a builder and both
 * constructors, and toString also prints QueryConditionVo's fields.
 */
package com.dy.pipIrrSell.cardOperate.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * @Description:IC卡充值记录查询条件
 */
@Schema(name = "IC卡充值记录查询条件")
@Data
@ToString(callSuper = true)
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class QoRecharge extends QueryConditionVo {
    private String clientName;
    private String clientNum;
    /**
     * A Long here, unlike the String cardNum in QoReissueCard.
     */
    private Long cardNum;
}
