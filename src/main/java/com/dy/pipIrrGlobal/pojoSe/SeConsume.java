package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 钱包消费记录
 */
@Data
public class SeConsume {
    /** 主键 */
    private Long id;

    /** 钱包ID */
    private Long walletId;

    /** 农户ID */
    private Long clientId;

    /** 消费金额 */
    private Double consumption;

    /** 消费前余额 */
    private Double money;

    /** 消费后余额 */
    private Double afterConsume;

    /** 开阀时间 */
    private Date vot;

    /** 关阀时间 */
    private Date vct;

    /** 用水时长（小时） */
    private Double duration;
}
