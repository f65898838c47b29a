package com.dy.pipIrrGlobal.voSe;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 充值记录视图对象（新），字段与 VoRecharge 相同
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VoRechargeNew extends VoRecharge {
}
