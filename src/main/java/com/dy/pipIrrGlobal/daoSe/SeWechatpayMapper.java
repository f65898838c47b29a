package com.dy.pipIrrGlobal.daoSe;

import org.apache.ibatis.annotations.Mapper;

/**
 * 微信支付 Mapper
 */
@Mapper
public interface SeWechatpayMapper {
}
