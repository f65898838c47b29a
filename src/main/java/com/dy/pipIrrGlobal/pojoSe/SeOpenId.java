package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

/**
 * 微信OpenId
 */
@Data
public class SeOpenId {
    /** 主键 */
    private Long id;

    /** 农户ID */
    private Long clientId;

    /** 微信OpenId */
    private String openId;
}
