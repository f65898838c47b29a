package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 虚拟卡充值订单视图对象
 */
@Data
public class VoOrders {
    /** 订单号 */
    private String orderNumber;

    /** 充值金额 */
    private Double rechargeAmount;

    /** 充值时间 */
    private Date rechargeTime;
}
