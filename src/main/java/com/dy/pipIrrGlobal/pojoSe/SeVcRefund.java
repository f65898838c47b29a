package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 虚拟卡退款申请
 */
@Data
public class SeVcRefund {
    /** 主键 */
    private Long id;

    /** 虚拟卡ID */
    private Long vcId;

    /** 退款金额 */
    private Integer refundAmount;

    /** 退款状态（RefundStateENUM） */
    private Byte refundStatus;

    /** 申请时间 */
    private Date applicationTime;
}
