package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 收据视图对象
 */
@Data
public class VoReceipt {
    /** 订单号 */
    private String orderNumber;

    /** 农户姓名 */
    private String clientName;

    /** 农户编号 */
    private String clientNum;

    /** 水卡编号 */
    private String cardNum;

    /** 操作类型名称 */
    private String operateType;

    /** 交易金额 */
    private Float tradeAmount;

    /** 赠送金额 */
    private Float gift;

    /** 支付方式名称 */
    private String paymentName;

    /** 操作时间 */
    private Date operateTime;

    /** 收银员 */
    private String cashierName;
}
