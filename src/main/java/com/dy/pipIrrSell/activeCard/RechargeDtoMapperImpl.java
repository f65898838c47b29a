/*
 * Implements the mapper by hand, copying six fields through the DtoRecharge builder.
 */
package com.dy.pipIrrSell.activeCard;

import com.dy.pipIrrSell.recharge.DtoRecharge;

/**
 * 将开卡/补卡传入对象映射为充值对象
 */
public class RechargeDtoMapperImpl implements RechargeDtoMapper {

    @Override
    public DtoRecharge po2vo(DtoActiveCard po) {
        // A null request yields null, not an empty recharge.
        if ( po == null ) {
            return null;
        }

        // Target fields that are not set below keep the builder's defaults.
        DtoRecharge.DtoRechargeBuilder dtoRecharge = DtoRecharge.builder();

        dtoRecharge.clientId( po.getClientId() );
        dtoRecharge.cardNum( po.getCardNum() );
        dtoRecharge.amount( po.getAmount() );
        dtoRecharge.paymentId( po.getPaymentId() );
        dtoRecharge.remarks( po.getRemarks() );
        dtoRecharge.operator( po.getOperator() );

        return dtoRecharge.build();
    }
}
