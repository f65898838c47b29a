package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SePaymentMethod;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;

/**
 * 支付方式 Mapper
 */
@Mapper
public interface SePaymentMethodMapper {
    /** 获取全部支付方式 */
    List<SePaymentMethod> getPaymentMethods();
}
