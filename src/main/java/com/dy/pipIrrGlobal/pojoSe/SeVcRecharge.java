package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 虚拟卡充值记录
 */
@Data
public class SeVcRecharge {
    /** 主键 */
    private Long id;

    /** 虚拟卡ID */
    private Long vcId;

    /** 农户ID */
    private Long clientId;

    /** 充值前余额 */
    private Double money;

    /** 订单号 */
    private String orderNumber;

    /** 充值金额 */
    private Double rechargeAmount;

    /** 充值后余额 */
    private Double afterRecharge;

    /** 下单时间 */
    private Date orderTime;

    /** 充值完成时间 */
    private Date rechargeTime;

    /** 订单状态（1 未支付，2 已支付） */
    private Byte orderState;
}
