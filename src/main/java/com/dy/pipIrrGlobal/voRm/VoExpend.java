package com.dy.pipIrrGlobal.voRm;

import lombok.Data;

import java.util.Date;

/**
 * 消费记录视图对象
 */
@Data
public class VoExpend {
    /** 水卡编号 */
    private String cardNum;

    /** 农户编号 */
    private String clientNum;

    /** 农户姓名 */
    private String clientName;

    /** 用水量（立方米） */
    private Float waterAmount;

    /** 水费 */
    private Float waterCost;

    /** 消费后余额 */
    private Float money;

    /** 消费时间（关阀时间） */
    private Date expendTime;
}
