/*
 * Implements the mapper by copying six same-named fields from the card-opening input into a
 * recharge builder.
 */
package com.dy.pipIrrSell.cardOperate.converter;

import com.dy.pipIrrSell.cardOperate.dto.DtoActiveCard;
import com.dy.pipIrrSell.recharge.DtoRecharge;

public class RechargeDtoMapperImpl implements RechargeDtoMapper {

    @Override
    public DtoRecharge po2vo(DtoActiveCard po) {
        // A null input gives null, not an empty recharge request, so callers must check the
        // result.
        if ( po == null ) {
            return null;
        }

        DtoRecharge.DtoRechargeBuilder dtoRecharge = DtoRecharge.builder();

        dtoRecharge.cardNum( po.getCardNum() );
        dtoRecharge.amount( po.getAmount() );
        dtoRecharge.paymentId( po.getPaymentId() );
        dtoRecharge.remarks( po.getRemarks() );
        dtoRecharge.operator( po.getOperator() );
        // This is copied even though the interface lists no mapping for it, because the property
        // names match.
        dtoRecharge.clientId( po.getClientId() );

        return dtoRecharge.build();
    }
}
