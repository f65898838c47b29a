package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

/**
 * 农户水卡信息视图对象
 */
@Data
public class VoCardInfo {
    /** 水卡编号 */
    private String cardNum;

    /** 余额 */
    private Float money;

    /** 水卡状态名称 */
    private String state;
}
