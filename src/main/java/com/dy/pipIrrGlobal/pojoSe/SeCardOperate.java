package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 水卡操作记录
 */
@Data
public class SeCardOperate {
    /** 主键（同时作为订单号） */
    private Long id;

    /** 水卡ID */
    private Long cardId;

    /** 农户ID */
    private Long clientId;

    /** 操作前卡内余额 */
    private Float money;

    /** 卡片费用 */
    private Integer cardCost;

    /** 支付方式ID */
    private Long paymentId;

    /** 操作类型（1 开卡，2 充值，3 销卡，4 补卡，5 补扣，6 挂失，7 冲正，8 解锁，9 消费，10 反写） */
    private Byte operateType;

    /** 非交易金额 */
    private Float noTradeAmount;

    /** 交易金额 */
    private Float tradeAmount;

    /** 赠送金额 */
    private Float gift;

    /** 水价 */
    private Float price;

    /** 系统余额 */
    private Float systemBalance;

    /** 返还金额 */
    private Float refundAmount;

    /** 备注 */
    private String remarks;

    /** 操作人ID */
    private Long operator;

    /** 操作时间 */
    private Date operateDt;

    /** 是否生效（1 未生效，2 已生效） */
    private Byte operateValid;
}
