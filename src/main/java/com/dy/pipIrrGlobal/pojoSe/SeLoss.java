package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 挂失记录
 */
@Data
public class SeLoss {
    /** 主键 */
    private Long id;

    /** 水卡ID */
    private Long cardid;

    /** 农户ID */
    private Long clientid;

    /** 余额 */
    private Float money;

    /** 退款金额 */
    private Float refund;

    /** 备注 */
    private String remarks;

    /** 操作人ID */
    private Long operator;

    /** 挂失时间 */
    private Date operatedt;
}
