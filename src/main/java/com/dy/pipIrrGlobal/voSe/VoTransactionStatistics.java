package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

/**
 * 交易汇总视图对象（按交易类型汇总）
 */
@Data
public class VoTransactionStatistics {
    /** 交易类型名称 */
    private String operateType;

    /** 笔数 */
    private Integer count;

    /** 实收金额 */
    private Float received;

    /** 赠送金额 */
    private Float gift;

    /** 返还金额 */
    private Float refundAmount;
}
