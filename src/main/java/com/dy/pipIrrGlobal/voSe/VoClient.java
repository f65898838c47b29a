package com.dy.pipIrrGlobal.voSe;

import lombok.Data;

import java.util.Date;

/**
 * 农户视图对象
 */
@Data
public class VoClient {
    /** 农户ID */
    private Long clientId;

    /** 村编号 */
    private Long villageId;

    /** 农户姓名 */
    private String name;

    /** 农户编号 */
    private String clientNum;

    /** 电话 */
    private String phone;

    /** 身份证号 */
    private String idCard;

    /** 地址 */
    private String address;

    /** 操作时间 */
    private Date operateDt;

    /** 用水类型ID */
    private Long typeId;

    /** 种植面积 */
    private Float area;

    /** 备注 */
    private String remarks;
}
