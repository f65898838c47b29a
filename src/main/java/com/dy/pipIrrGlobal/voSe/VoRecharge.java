package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 充值记录视图对象
 */
@Data
public class VoRecharge {
    /** 水卡编号 */
    private String cardNum;

    /** 农户编号 */
    private String clientNum;

    /** 农户姓名 */
    private String clientName;

    /** 充值前余额 */
    private Float money;

    /** 充值金额 */
    private Float amount;

    /** 赠送金额 */
    private Float gift;

    /** 充值后余额 */
    private Float afterRecharge;

    /** 水价 */
    private Float price;

    /** 支付方式名称 */
    private String paymentName;

    /** 充值时间 */
    private Date rechargeTime;

    /** 操作人 */
    private String operatorName;
}
