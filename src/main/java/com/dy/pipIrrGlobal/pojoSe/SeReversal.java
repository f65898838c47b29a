package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 冲正记录
 */
@Data
public class SeReversal {
    /** 主键 */
    private Long id;

    /** 水卡ID */
    private Long cardid;

    /** 农户ID */
    private Long clientid;

    /** 卡内余额 */
    private Float cardbalance;

    /** 系统余额 */
    private Float systembalance;

    /** 备注 */
    private String remarks;

    /** 操作人ID */
    private Long operator;

    /** 冲正时间 */
    private Date operatedt;
}
