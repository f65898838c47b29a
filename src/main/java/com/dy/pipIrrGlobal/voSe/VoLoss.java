package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 挂失记录视图对象
 */
@Data
public class VoLoss {
    /** 水卡编号 */
    private String cardNum;

    /** 农户编号 */
    private String clientNum;

    /** 农户姓名 */
    private String clientName;

    /** 余额 */
    private Float money;

    /** 退款金额 */
    private Float refund;

    /** 挂失时间 */
    private Date lossTime;

    /** 操作人 */
    private String operatorName;
}
