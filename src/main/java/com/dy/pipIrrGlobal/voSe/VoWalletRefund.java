package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 钱包退款记录视图对象
 */
@Data
public class VoWalletRefund {
    /** 农户ID */
    private Long clientId;

    /** 农户姓名 */
    private String clientName;

    /** 退款前余额 */
    private Double money;

    /** 退款金额 */
    private Double refundAmount;

    /** 退款后余额 */
    private Double afterRefund;

    /** 申请时间 */
    private Date applicationTime;

    /** 退款状态（1未退款，2已退款） */
    private Byte refundStatus;

    /** 审核时间 */
    private Date auditTime;
}
