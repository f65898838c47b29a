package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

/**
 * 水卡列表视图对象（按农户姓名和电话查询）
 */
@Data
public class VoCards2 {
    /** 农户姓名 */
    private String clientName;

    /** 电话 */
    private String phone;

    /** 农户编号 */
    private String clientNum;

    /** 水卡编号 */
    private String cardNum;

    /** 余额 */
    private Float money;

    /** 水卡状态名称 */
    private String state;
}
