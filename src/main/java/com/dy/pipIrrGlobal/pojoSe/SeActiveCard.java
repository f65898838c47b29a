package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 开卡/补卡记录（旧版开卡接口写入）
 */
@Data
public class SeActiveCard {
    /** 主键 */
    private Long id;

    /** 水卡ID */
    private Long cardid;

    /** 农户ID */
    private Long clientid;

    /** 卡片费用 */
    private Integer cardcost;

    /** 支付方式ID */
    private Long paymentid;

    /** 补卡金额 */
    private Float reissueamount;

    /** 操作类型（1 开卡，4 补卡） */
    private Byte operatetype;

    /** 备注 */
    private String remarks;

    /** 操作人ID */
    private Long operator;

    /** 操作时间 */
    private Date operatedt;
}
