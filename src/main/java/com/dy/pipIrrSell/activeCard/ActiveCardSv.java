/*
 * Supplies the card-opening controller with its database reads and writes. These cover a paged,
 * time-filtered query of card-opening records, insertion of an operation record, and lookups of a
 * client's area code, a client's id and an area's highest card number. Each method delegates to a
 * MyBatis mapper.
 */
package com.dy.pipIrrSell.activeCard;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoSe.SeActiveCardMapper;
import com.dy.pipIrrGlobal.daoSe.SeClientCardMapper;
import com.dy.pipIrrGlobal.daoSe.SeClientMapper;
import com.dy.pipIrrGlobal.pojoSe.SeActiveCard;
import com.dy.pipIrrGlobal.voSe.VoActiveCard;

import java.util.List;
import java.util.Map;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ActiveCardSv {

    private static final Logger log = LoggerFactory.getLogger(ActiveCardSv.class);
    @Autowired
    private SeActiveCardMapper seActiveCardMapper;
    @Autowired
    private SeClientCardMapper seClientCardMapper;
    @Autowired
    private SeClientMapper seClientMapper;

    public QueryResultVo<List<VoActiveCard>> getActiveCards(QueryVo queryVo) {

        String activeTimeStart = queryVo.activeTimeStart;
        String activeTimeStop = queryVo.activeTimeStop;

        // Date-only bounds are widened to whole days by appending 00:00:00 to the start and
        // 23:59:59 to the stop, and the results are written back into the query object. A null
        // bound stays null.
        if (activeTimeStart != null) {
            activeTimeStart = activeTimeStart + " 00:00:00";
            queryVo.setActiveTimeStart(activeTimeStart);
        }
        if (activeTimeStop != null) {
            activeTimeStop = activeTimeStop + " 23:59:59";
            queryVo.setActiveTimeStop(activeTimeStop);
        }

        // The query object is turned into a property map, and both the count and page queries
        // receive that map.
        Map<String, Object> params = (Map) PojoUtils.generalize(queryVo);

        // The total count is taken first, so the result's paging is set before the page of rows is
        // fetched with the same parameters.
        Long itemTotal = seActiveCardMapper.getRecordCount(params);

        QueryResultVo<List<VoActiveCard>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = seActiveCardMapper.getActiveCards(params);

        return rsVo;
    }

    public Long add(SeActiveCard po) {
        seActiveCardMapper.insert(po);
        // The id is read from the object after the insert, and the controller treats a null id as
        // a failure.
        return po.getId();
    }

    public Long getAreaCodeByNum(String clientNum) {
        return seClientMapper.getAreaCodeByNum(clientNum);
    }

    public Long getClientIdByNum(String clientNum) {
        return seClientMapper.getClientIdByNum(clientNum);
    }

    /**
     * Package-private and used by the controller in the same package, which treats a null result
     * as an area with no card yet.
     */
    String getCardNumOfMax(String areaCode) {
        return seClientCardMapper.getCardNumOfMax(areaCode);
    }
}
