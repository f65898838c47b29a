/*
 * Spring service giving same-package payment code two database steps: fetching the open-id record
 * kept for a login session, and saving a virtual card recharge. Each step hands off directly to an
 * injected mapper and adds no checks of its own.
 */
package com.dy.pipIrrSell.wechatpay;

import com.dy.pipIrrGlobal.daoSe.SeOpenIdMapper;
import com.dy.pipIrrGlobal.daoSe.SeVcRechargeMapper;
import com.dy.pipIrrGlobal.daoSe.SeWechatpayMapper;
import com.dy.pipIrrGlobal.pojoSe.SeOpenId;
import com.dy.pipIrrGlobal.pojoSe.SeVcRecharge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 微信支付服务类
 */
@Service
public class PaymentSv {
    private static final Logger log = LoggerFactory.getLogger(PaymentSv.class);

    @Autowired
    private SeVcRechargeMapper seVcRechargeMapper;
    @Autowired
    private SeOpenIdMapper seOpenIdMapper;
    @Autowired
    private SeWechatpayMapper seWechatpayMapper;

    SeOpenId selectOne(Long sessionId) {
        return seOpenIdMapper.selectByPrimaryKey(sessionId);
    }

    /**
     * Returns the id the record holds after the mapper's insert, not the insert's affected-row
     * count.
     */
    Long insertVCRecharge(SeVcRecharge po) {
        seVcRechargeMapper.insert(po);
        return po.getId();
    }


}
