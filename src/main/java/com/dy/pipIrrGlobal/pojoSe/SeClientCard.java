package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 农户水卡
 */
@Data
public class SeClientCard {
    /** 主键 */
    private Long id;

    /** 协议 */
    private String protocol;

    /** 水卡地址 */
    private String cardaddr;

    /** 水卡编号 */
    private String cardnum;

    /** 农户ID */
    private Long clientid;

    /** 卡内余额 */
    private Float money;

    /** 水卡状态（1 正常，2 已注销，3 已挂失，4 无效卡片） */
    private Byte state;

    /** 原水卡ID（补卡时记录） */
    private Long originalCardId;

    /** 最后操作类型 */
    private Byte lastoper;

    /** 开卡时间 */
    private Date createdt;

    /** 补卡时间 */
    private Date replacedt;

    /** 充值时间 */
    private Date rechargedt;

    /** 销卡时间 */
    private Date canceldt;

    /** 返还时间 */
    private Date refunddt;

    /** 挂失时间 */
    private Date lossdt;

    /** 冲正时间 */
    private Date reversaldt;

    /** 解锁时间 */
    private Date unlockdt;
}
