package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

/**
 * 水卡列表视图对象
 */
@Data
public class VoCards {
    /** 水卡编号 */
    private String cardNum;

    /** 农户编号 */
    private String clientNum;

    /** 农户姓名 */
    private String clientName;

    /** 余额 */
    private Float money;

    /** 水卡状态名称 */
    private String state;
}
