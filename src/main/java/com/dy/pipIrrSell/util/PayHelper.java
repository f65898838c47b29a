package com.dy.pipIrrSell.util;

import org.springframework.stereotype.Component;

/**
 * 支付帮助类（虚拟卡控制器持有，本服务中未调用其成员）
 */
@Component
public class PayHelper {
}
