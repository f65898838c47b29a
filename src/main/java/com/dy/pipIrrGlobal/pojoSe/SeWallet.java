package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 钱包
 */
@Data
public class SeWallet {
    /** 主键 */
    private Long id;

    /** 农户ID */
    private Long clientId;

    /** 余额 */
    private Double money;

    /** 最后操作类型 */
    private Byte lastOperate;

    /** 最后操作时间 */
    private Date lastOperateTime;

    /** 创建时间 */
    private Date createTime;
}
