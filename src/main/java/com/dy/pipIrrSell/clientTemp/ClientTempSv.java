/*
 * Read-side service for staged client rows: getClientsByTownName hands the town name straight to
 * SeClientTempMapper and returns its list, which ClientTempCtrl turns into permanent client
 * records.
 */
package com.dy.pipIrrSell.clientTemp;

import com.dy.pipIrrGlobal.daoSe.SeClientMapper;
import com.dy.pipIrrGlobal.daoSe.SeClientTempMapper;
import com.dy.pipIrrGlobal.pojoSe.SeClientTemp;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClientTempSv {
    private final static Logger log = LoggerFactory.getLogger(ClientTempSv.class);

    @Autowired
    private SeClientTempMapper seClientTempMapper;
    @Autowired
    private SeClientMapper seClientMapper;

    public List<SeClientTemp> getClientsByTownName(String townName){
        return seClientTempMapper.getClientsByTownName(townName);
    }



}
