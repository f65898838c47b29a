package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 钱包充值记录
 */
@Data
public class SeWalletRecharge {
    /** 主键 */
    private Long id;

    /** 钱包ID */
    private Long walletId;

    /** 农户ID */
    private Long clientId;

    /** 充值前余额 */
    private Double money;

    /** 充值金额 */
    private Double amount;

    /** 充值后余额 */
    private Double afterRecharge;

    /** 充值时间 */
    private Date rechargeTime;
}
