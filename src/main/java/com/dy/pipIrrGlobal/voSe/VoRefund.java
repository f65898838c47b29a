package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 返还记录视图对象
 */
@Data
public class VoRefund {
    /** 水卡编号 */
    private String cardNum;

    /** 农户编号 */
    private String clientNum;

    /** 农户姓名 */
    private String clientName;

    /** 卡余额 */
    private Float money;

    /** 返还金额 */
    private Float refundAmount;

    /** 操作时间 */
    private Date operateTime;

    /** 操作人 */
    private String operatorName;
}
