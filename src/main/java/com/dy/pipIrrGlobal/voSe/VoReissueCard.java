package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 补卡记录视图对象
 */
@Data
public class VoReissueCard {
    /** 水卡编号 */
    private String cardNum;

    /** 农户编号 */
    private String clientNum;

    /** 农户姓名 */
    private String clientName;

    /** 卡费 */
    private Integer cardCost;

    /** 补卡金额 */
    private Float reissueAmount;

    /** 支付方式名称 */
    private String paymentName;

    /** 补卡时间 */
    private Date reissueTime;

    /** 操作人 */
    private String operatorName;
}
