package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 冲正记录视图对象
 */
@Data
public class VoReversal {
    /** 水卡编号 */
    private String cardNum;

    /** 农户编号 */
    private String clientNum;

    /** 农户姓名 */
    private String clientName;

    /** 卡内余额 */
    private Float cardBalance;

    /** 系统余额 */
    private Float systemBalance;

    /** 冲正时间 */
    private Date reversalTime;

    /** 操作人 */
    private String operatorName;
}
