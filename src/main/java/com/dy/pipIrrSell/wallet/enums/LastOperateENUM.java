/*
 * Lists the wallet operations as byte codes 1 to 5, from account opening to refund audit, each
 * paired with a Chinese label read through getMessage.
 */
package com.dy.pipIrrSell.wallet.enums;

/**
 * @description :操作记录
 */
public enum LastOperateENUM {

    OPEN_ACCOUNT((byte) 1,"开户"),

    RECHARGE((byte) 2,"充值"),

    CONSUME((byte) 3,"消费"),
    APPLY_REFUND((byte) 4,"申请退款"),
    AUDIT_REFUND((byte) 5,"退款审核");
    private final Byte code;
    private final String message;

    public Byte getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    private LastOperateENUM(final Byte code, final String message) {
        this.code = code;
        this.message = message;
    }
}
