package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 钱包充值记录视图对象
 */
@Data
public class VoWalletRecharge {
    /** 农户姓名 */
    private String clientName;

    /** 充值前余额 */
    private Double money;

    /** 充值金额 */
    private Double amount;

    /** 充值后余额 */
    private Double afterRecharge;

    /** 充值时间 */
    private Date rechargeTime;
}
