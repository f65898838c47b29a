/*
 * Gives the two refund states, byte code 1 for not refunded and 2 for refunded, each with a
 * Chinese label.
 */
package com.dy.pipIrrSell.wallet.enums;

/**
 * @description :退款状态
 */
public enum RefundStatusENUM {
    NO_REFUND((byte) 1,"未退款"),

    REFUNDED((byte) 2,"已退款");

    private final Byte code;
    private final String message;

    public Byte getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    private RefundStatusENUM(final Byte code, final String message) {
        this.code = code;
        this.message = message;
    }
}
