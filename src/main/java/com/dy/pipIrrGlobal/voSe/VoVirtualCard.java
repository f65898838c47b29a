package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

/**
 * 虚拟卡视图对象
 */
@Data
public class VoVirtualCard {
    /** 虚拟卡ID */
    private Long vcId;

    /** 虚拟卡编号 */
    private Long vcNum;

    /** 余额 */
    private Double money;

    /** 是否使用中 */
    private Byte inUse;

    /** 余额报警状态 */
    private String alarmState;
}
