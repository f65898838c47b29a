package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 虚拟卡
 */
@Data
public class SeVirtualCard {
    /** 主键 */
    private Long id;

    /** 虚拟卡编号 */
    private Long vcNum;

    /** 农户ID */
    private Long clientId;

    /** 余额 */
    private Double money;

    /** 最后操作类型 */
    private Byte lastOperate;

    /** 最后操作时间 */
    private Date lastOperateTime;

    /** 是否使用中（0 否，1 是） */
    private Byte inUse;

    /** 创建时间 */
    private Date createTime;
}
