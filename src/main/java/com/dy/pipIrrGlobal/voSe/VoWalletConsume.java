package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 钱包消费记录视图对象
 */
@Data
public class VoWalletConsume {
    /** 消费前余额 */
    private Double money;

    /** 消费金额 */
    private Double consumption;

    /** 消费后余额 */
    private Double afterConsume;

    /** 开阀时间 */
    private Date vot;

    /** 关阀时间 */
    private Date vct;

    /** 用水时长 */
    private Double duration;
}
