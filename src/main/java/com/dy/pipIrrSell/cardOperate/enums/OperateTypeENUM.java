/*
 * Maps each card operation type to a fixed byte code from 1 to 10 and a Chinese label, so callers
 * can turn a type into its code.
 */
package com.dy.pipIrrSell.cardOperate.enums;

/**
 * 总操作记录操作类型常量
 * 操作类别 1-开卡(创建新卡)2-充值 3-销卡(卡片实体被删除) 4-补卡(原卡变为无效实体,产生新的卡实体,并与客户实体建立关系) 5-补扣 6-挂失 7-冲正 8-解锁 9-消费 10-反写
 */
public enum OperateTypeENUM {
    /**
     * Codes start at 1, not 0, so getCode() differs from ordinal(); ACTIVE has ordinal 0 but code
     * 1.
     */
    ACTIVE((byte)1,"开卡"),
    RECHARGE((byte)2,"充值"),
    CANCEL((byte)3,"销卡"),
    REISSUE((byte)4,"补卡"),
    REFUND((byte)5,"补扣"),
    LOSS((byte)6,"挂失"),
    REVERSAL((byte)7,"冲正"),
    UNLOCK((byte)8,"解锁"),
    CONSUME((byte)9,"消费"),
    WRITE_BACK((byte)10,"反写")

        ;
    private final Byte code;
    private final String message;


    OperateTypeENUM(Byte code, String message) {
        this.code = code;
        this.message = message;
    }

    public Byte getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
