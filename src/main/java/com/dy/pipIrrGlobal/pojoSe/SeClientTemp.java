package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

/**
 * 待导入农户（临时表）
 */
@Data
public class SeClientTemp {
    /** 主键 */
    private Long id;

    /** 镇名称 */
    private String town;

    /** 村名称 */
    private String village;

    /** 农户姓名 */
    private String name;

    /** 身份证号 */
    private String idcard;

    /** 手机号 */
    private String phone;

    /** 住址 */
    private String address;
}
