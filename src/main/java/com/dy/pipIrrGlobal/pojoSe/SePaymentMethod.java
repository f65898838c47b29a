package com.dy.pipIrrGlobal.pojoSe;

import lombok.Data;

/**
 * 支付方式
 */
@Data
public class SePaymentMethod {
    /** 主键 */
    private Long id;

    /** 支付方式名称 */
    private String name;
}
