package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 通用操作记录视图对象（销卡、挂失、冲正、解锁）
 */
@Data
public class VoOperate {
    /** 水卡编号 */
    private String cardNum;

    /** 农户编号 */
    private String clientNum;

    /** 农户姓名 */
    private String clientName;

    /** 操作类型名称 */
    private String operateType;

    /** 卡余额 */
    private Float money;

    /** 退款金额 */
    private Float refund;

    /** 系统余额 */
    private Float systemBalance;

    /** 操作时间 */
    private Date operateTime;

    /** 操作人 */
    private String operatorName;
}
