/*
 * Implements po2vo by copying fields from a SeClient into a new VoClient, following the mapping
 * interface.
 */
package com.dy.pipIrrSell.client;

import com.dy.pipIrrGlobal.pojoSe.SeClient;
import com.dy.pipIrrGlobal.voSe.VoClient;

public class SeClientToVoClientImpl implements SeClientToVoClient {

    @Override
    public VoClient po2vo(SeClient po) {
        // A null entity yields null, not an empty view object.
        if ( po == null ) {
            return null;
        }

        VoClient voClient = new VoClient();

        voClient.setName( po.getName() );
        voClient.setClientNum( po.getClientnum() );
        voClient.setPhone( po.getPhone() );
        voClient.setIdCard( po.getIdcard() );
        voClient.setAddress( po.getAddress() );
        voClient.setOperateDt( po.getOperatedt() );
        voClient.setTypeId( po.getTypeid() );
        // Area and remarks are copied as well, matched by identical property names rather than by
        // an explicit mapping.
        voClient.setArea( po.getArea() );
        voClient.setRemarks( po.getRemarks() );

        return voClient;
    }
}
