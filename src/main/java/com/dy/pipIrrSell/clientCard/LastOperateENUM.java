/*
 * Lists ten kinds of card operation, each with a byte code from 1 to 10 and a Chinese label;
 * Lombok generates getCode, getMessage and a constructor matching the two fields.
 */
package com.dy.pipIrrSell.clientCard;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 上次操作的 ENUM
 */
@Getter
@AllArgsConstructor
public enum LastOperateENUM {
    /**
     * 开卡
     */
    ACTIVE((byte) 1, "开卡"),
    /**
     * 充值
     */
    RECHARGE((byte) 2, "充值"),
    /**
     * 注销
     */
    CANCEL((byte) 3, "注销"),
    /**
     * 补卡
     */
    REPLACE((byte) 4, "补卡"),
    /**
     * 补扣
     */
    REFUND((byte) 5, "补扣"),
    /**
     * 挂失
     */
    LOSS((byte) 6, "挂失"),
    /**
     * 冲正
     */
    REVERSAL((byte) 7, "冲正"),
    /**
     * 解锁
     */
    UNLOCK((byte) 8, "解锁"),
    /**
     * 消费
     */
    CONSUME((byte) 9, "消费"),
    /**
     * 反写
     */
    WRITE_BACK((byte) 10, "反写");

    private final Byte code;

    private final String message;

}
