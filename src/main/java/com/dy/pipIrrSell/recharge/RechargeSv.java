/*
 * Reads and writes recharge data through the recharge and recharge-history mappers. It provides a
 * paged query that widens its date bounds to whole days, counts the matches and then fetches the
 * page. It also holds the insert, delete-by-card and id-lookup helpers that RechargeCtrl calls.
 */
package com.dy.pipIrrSell.recharge;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoSe.SeRechargeHistoryMapper;
import com.dy.pipIrrGlobal.daoSe.SeRechargeMapper;
import com.dy.pipIrrGlobal.pojoSe.SeRecharge;
import com.dy.pipIrrGlobal.pojoSe.SeRechargeHistory;
import com.dy.pipIrrGlobal.voSe.VoRecharge;

import java.util.List;
import java.util.Map;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RechargeSv {

    private static final Logger log = LoggerFactory.getLogger(RechargeSv.class);

    @Autowired
    private SeRechargeMapper seRechargeMapper;
    @Autowired
    private SeRechargeHistoryMapper seRechargeHistoryMapper;

    public QueryResultVo<List<VoRecharge>> getRecharges(QueryVo queryVo) {
        String rechargeTimeStart = queryVo.rechargeTimeStart;
        String rechargeTimeStop = queryVo.rechargeTimeStop;

        // Date-only bounds get a time of day so the range covers whole days: a start D becomes "D
        // 00:00:00" and a stop D becomes "D 23:59:59". The query object is changed in place, and
        // null bounds stay null.
        if (rechargeTimeStart != null) {
            rechargeTimeStart = rechargeTimeStart + " 00:00:00";
            queryVo.setRechargeTimeStart(rechargeTimeStart);
        }
        if (rechargeTimeStop != null) {
            rechargeTimeStop = rechargeTimeStop + " 23:59:59";
            queryVo.setRechargeTimeStop(rechargeTimeStop);
        }
        // Dubbo's PojoUtils.generalize turns the query object into a property map, which serves as
        // the parameters for both the count and the page query.
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = seRechargeMapper.getRecordCount(params);
        QueryResultVo<List<VoRecharge>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = seRechargeMapper.getRecharges(params);
        return rsVo;
    }

    /**
     * Returns the id found on po after the insert, or null if the insert sets none; RechargeCtrl
     * treats null as failure.
     */
    public Long add(SeRecharge po) {
        seRechargeMapper.insert(po);
        return po.getId();
    }

    public Integer deleteByCardId(Long cardId) {
        return seRechargeMapper.deleteByCardId(cardId);
    }

    public Long addHistory(SeRechargeHistory po) {
        seRechargeHistoryMapper.insert(po);
        return po.getId();
    }

    /**
     * Throws NullPointerException when the mapper finds no recharge row for the card.
     */
    public Long selectIdByCardId(Long cardId) {
        SeRecharge seRecharge = seRechargeMapper.selectByCardId(cardId);
        return seRecharge.getId();
    }
}
