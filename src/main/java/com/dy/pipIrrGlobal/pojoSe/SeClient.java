package com.dy.pipIrrGlobal.pojoSe;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 农户
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SeClient {
    /** 主键 */
    private Long id;

    /** 县ID */
    private Long countyid;

    /** 镇ID */
    private Long townid;

    /** 村ID */
    private Long villageid;

    /** 片区ID */
    private Long blockid;

    /** 分水房ID */
    private Long divideid;

    /** 农户姓名 */
    private String name;

    /** 农户编号 */
    private String clientnum;

    /** 12位行政区划编码 */
    private Long districtnum;

    /** 行政区划名称 */
    private String districttitle;

    /** 手机号 */
    private String phone;

    /** 身份证号 */
    private String idcard;

    /** 种植面积 */
    private Float area;

    /** 用水类型ID */
    private Long typeid;

    /** 住址 */
    private String address;

    /** 备注 */
    private String remarks;

    /** 操作人ID */
    private Long operator;

    /** 操作时间 */
    private Date operatedt;

    /** 是否禁用（0 否，1 是） */
    private Byte disabled;

    /** 是否删除（0 否，1 是） */
    private Byte deleted;

    /** 虚拟卡号 */
    private Long virtualid;
}
