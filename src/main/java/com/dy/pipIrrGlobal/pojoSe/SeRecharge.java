package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 充值记录（每张水卡保留最近一次）
 */
@Data
public class SeRecharge {
    /** 主键 */
    private Long id;

    /** 水卡ID */
    private Long cardid;

    /** 农户ID */
    private Long clientid;

    /** 充值前余额 */
    private Float money;

    /** 充值金额 */
    private Float amount;

    /** 赠送金额 */
    private Float gift;

    /** 充值后余额 */
    private Float afterrecharge;

    /** 支付方式ID */
    private Long paymentid;

    /** 水价 */
    private Float price;

    /** 备注 */
    private String remarks;

    /** 操作人ID */
    private Long operator;

    /** 充值时间 */
    private Date operatedt;
}
