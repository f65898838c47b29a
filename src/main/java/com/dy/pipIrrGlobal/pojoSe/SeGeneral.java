package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 总账（每天每个收银员一行）
 */
@Data
public class SeGeneral {
    /** 主键 */
    private Long id;

    /** 收银员ID */
    private Long cashierId;

    /** 当日收款金额 */
    private Float tradeAmount;

    /** 日期 */
    private Date operateDate;

    /** 审核状态（1 未审核，2 已审核） */
    private Byte auditStatus;
}
