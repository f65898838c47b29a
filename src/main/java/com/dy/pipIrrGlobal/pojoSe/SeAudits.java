package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 总账审核记录
 */
@Data
public class SeAudits {
    /** 主键 */
    private Long id;

    /** 总账ID */
    private Long generalId;

    /** 审核状态（1 未审核，2 已审核） */
    private Byte auditStatus;

    /** 审核意见 */
    private String auditOpinion;

    /** 审核人ID */
    private Long operator;

    /** 审核时间 */
    private Date operateDt;
}
