package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 虚拟卡充值记录视图对象
 */
@Data
public class VoVcRecharge {
    /** 订单号 */
    private String orderNumber;

    /** 充值前余额 */
    private Double money;

    /** 充值金额 */
    private Double rechargeAmount;

    /** 充值后余额 */
    private Double afterRecharge;

    /** 订单状态（1未支付，2已支付） */
    private Byte orderState;

    /** 充值时间 */
    private Date rechargeTime;
}
