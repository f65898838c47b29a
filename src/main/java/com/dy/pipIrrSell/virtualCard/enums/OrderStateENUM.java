/*
 * Gives the two payment states of an order, unpaid with code 1 and paid with code 2, each held as
 * a Byte with a display label.
 */
package com.dy.pipIrrSell.virtualCard.enums;

/**
 * 订单状态枚举
 */
public enum OrderStateENUM {
    NON_PAYMENT((byte)1,"未支付"),

    PAID((byte)2,"已支付");


    //private fields
    private final Byte code;
    private final String message;

    public Byte getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    private OrderStateENUM(Byte code, String message) {
        this.code = code;
        this.message = message;
    }
}
