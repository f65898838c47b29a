package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 钱包视图对象
 */
@Data
public class VoWallet {
    /** 钱包ID */
    private Long walletId;

    /** 农户ID */
    private Long clientId;

    /** 农户姓名 */
    private String clientName;

    /** 余额 */
    private Double money;

    /** 最后操作名称 */
    private String lastOperate;

    /** 最后操作时间 */
    private Date lastOperateTime;
}
