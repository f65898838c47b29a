/*
 * Loads all payment-method rows through SePaymentMethodMapper and returns them in the obj field of
 * a new QueryResultVo.
 */
package com.dy.pipIrrSell.paymentMethod;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoSe.SePaymentMethodMapper;
import com.dy.pipIrrGlobal.pojoSe.SePaymentMethod;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class PaymentMethodSv {
    @Autowired
    private SePaymentMethodMapper sePaymentMethodMapper;

    /**
     * 获取支付方式记录的逻辑
     */
    public QueryResultVo<List<SePaymentMethod>> getPaymentMethods() {
        QueryResultVo<List<SePaymentMethod>> rsVo = new QueryResultVo<>();
        // Only obj is filled, so every other field of the result keeps its default value.
        rsVo.obj = sePaymentMethodMapper.getPaymentMethods();
        return rsVo;
    }
}
