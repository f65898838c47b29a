/*
 * Marks whether a refund application item has been paid out, with code 1 for not refunded and code
 * 2 for refunded, each with a display label.
 */
package com.dy.pipIrrSell.virtualCard.enums;

/**
 * 退款申请状态枚举
 */
public enum RefundItemStateENUM {

    NO_REFUND((byte)1,"未退款"),

    REFUNDED((byte)2,"已退款");


    //private fields
    private final Byte code;
    private final String message;

    public Byte getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    private RefundItemStateENUM(Byte code, String message) {
        this.code = code;
        this.message = message;
    }
}
