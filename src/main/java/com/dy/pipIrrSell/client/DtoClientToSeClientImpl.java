/*
 * Copies the DtoClient fields into a new SeClient built with its builder, so any property not
 * copied here stays at the builder's default.
 */
package com.dy.pipIrrSell.client;

import com.dy.pipIrrGlobal.pojoSe.SeClient;

public class DtoClientToSeClientImpl implements DtoClientToSeClient {
    @Override
    public SeClient po2vo(DtoClient po) {
        // A null DTO maps to null, and the controller would then fail on its first setter call.
        if ( po == null ) {
            return null;
        }

        SeClient.SeClientBuilder seClient = SeClient.builder();

        seClient.villageid( po.getVillageId() );
        seClient.blockid( po.getBlockId() );
        seClient.divideid( po.getDivideId() );
        seClient.name( po.getName() );
        seClient.phone( po.getPhone() );
        seClient.idcard( po.getIdCard() );
        seClient.area( po.getArea() );
        seClient.typeid( po.getTypeId() );
        seClient.address( po.getAddress() );
        seClient.remarks( po.getRemarks() );
        seClient.operator( po.getOperator() );
        // id is copied by matching name even though the interface does not list it; update relies
        // on it to find the row.
        seClient.id( po.getId() );

        return seClient.build();
    }
}
