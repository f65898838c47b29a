/*
 * Defines four card states, each pairing a byte code from 1 to 4 with a Chinese label exposed
 * through Lombok getters.
 */
package com.dy.pipIrrSell.clientCard;

import lombok.AllArgsConstructor;
import lombok.Getter;

/***
 * 卡片状态的ENUM
 */
@Getter
@AllArgsConstructor
public enum CardStateENUM {
    /**
     * 正常
     */
    NORMAL((byte) 1, "正常"),
    /**
     * 已注销
     */
    CANCELLED((byte) 2, "已注销"),
    /**
     * 已挂失
     */
    LOSS((byte) 3, "已挂失"),
    /**
     * 无效的
     */
    INVALID((byte) 4, "无效的");

    private final Byte code;

    private final String message;

}
