/*
 * Tracks a refund through three stages, awaiting audit, awaiting refund and refunded, coded 1 to
 * 3.
 */
package com.dy.pipIrrSell.virtualCard.enums;

/**
 * 退款状态枚举
 */
public enum RefundStateENUM {

    TO_AUDIT((byte)1,"待审核"),

    TO_REFUND((byte)2,"待退款"),

    /**
     * Code 3 differs from RefundItemStateENUM.REFUNDED, whose code is 2.
     */
    REFUNDED((byte)3,"已退款");


    //private fields
    private final Byte code;
    private final String message;

    public Byte getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    private RefundStateENUM(Byte code, String message) {
        this.code = code;
        this.message = message;
    }
}
