package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 开卡记录视图对象
 */
@Data
public class VoActiveCard {
    /** 水卡编号 */
    private String cardNum;

    /** 农户编号 */
    private String clientNum;

    /** 农户姓名 */
    private String clientName;

    /** 卡费 */
    private Integer cardCost;

    /** 支付方式名称 */
    private String paymentName;

    /** 水卡状态名称 */
    private String state;

    /** 开卡时间 */
    private Date activeTime;

    /** 操作类型名称（开卡/补卡） */
    private String operateType;

    /** 操作人 */
    private String operatorName;
}
