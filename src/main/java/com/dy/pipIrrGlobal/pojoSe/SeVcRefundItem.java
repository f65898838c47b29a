package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 虚拟卡退款明细
 */
@Data
public class SeVcRefundItem {
    /** 主键 */
    private Long id;

    /** 退款申请ID */
    private Long refundId;

    /** 充值订单号 */
    private String orderNumber;

    /** 退款单号 */
    private String refundNumber;

    /** 退款金额 */
    private Integer refundAmount;

    /** 退款状态（RefundItemStateENUM） */
    private Byte refundStatus;

    /** 退款时间 */
    private Date refundTime;
}
