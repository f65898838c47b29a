package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 钱包退款记录
 */
@Data
public class SeRefund {
    /** 主键 */
    private Long id;

    /** 钱包ID */
    private Long walletId;

    /** 农户ID */
    private Long clientId;

    /** 退款前余额 */
    private Double money;

    /** 退款金额 */
    private Double refundAmount;

    /** 退款后余额 */
    private Double afterRefund;

    /** 申请时间 */
    private Date applicationTime;

    /** 退款状态（1 未退款，2 已退款） */
    private Byte refundStatus;

    /** 审核人ID */
    private Long auditor;

    /** 审核时间 */
    private Date auditTime;

    /** 备注 */
    private String remarks;
}
