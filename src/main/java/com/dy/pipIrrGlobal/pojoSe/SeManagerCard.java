package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

import java.util.Date;

/**
 * 管理卡
 */
@Data
public class SeManagerCard {
    /** 主键 */
    private Long id;

    /** 管理卡地址 */
    private String cardAddr;

    /** 管理卡编号 */
    private String cardNum;

    /** 管理卡类型 */
    private Byte cardType;

    /** 创建时间 */
    private Date createTime;

    /** 备注 */
    private String remarks;
}
