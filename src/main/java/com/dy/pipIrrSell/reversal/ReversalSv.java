/*
 * Reads and writes reversal records through SeReversalMapper. The listing method widens the date
 * filters to whole days and turns the query object into a parameter map. It then runs a count and
 * a page query with that same map, while add inserts one record and returns its id.
 */
package com.dy.pipIrrSell.reversal;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoSe.SeReversalMapper;
import com.dy.pipIrrGlobal.pojoSe.SeReversal;
import com.dy.pipIrrGlobal.voSe.VoReversal;

import java.util.List;
import java.util.Map;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReversalSv {
    private static final Logger log = LoggerFactory.getLogger(ReversalSv.class);
    @Autowired
    private SeReversalMapper seReversalMapper;

    /**
     * The date bounds are rewritten on queryVo itself: a start day gets " 00:00:00" and a stop day
     * gets " 23:59:59", so records from the entire stop day are included.
     */
    public QueryResultVo<List<VoReversal>> getReversals(QueryVo queryVo){
        String reversalTimeStart = queryVo.reversalTimeStart;
        String reversalTimeStop = queryVo.reversalTimeStop;
        if(reversalTimeStart != null){
            reversalTimeStart = reversalTimeStart+" 00:00:00";
            queryVo.setReversalTimeStart(reversalTimeStart);
        }
        if(reversalTimeStop != null){
            reversalTimeStop = reversalTimeStop+" 23:59:59";
            queryVo.setReversalTimeStop(reversalTimeStop);
        }

        // PojoUtils.generalize converts the query object's properties into a map, and both mapper
        // queries read their parameters from it.
        Map<String,Object> params = (Map<String,Object>) PojoUtils.generalize(queryVo);
        // The count runs first because calculateAndSet takes the total together with params, and
        // the page query runs afterwards with the same map.
        Long itemTotal = this.seReversalMapper.getRecordCount(params);

        QueryResultVo<List<VoReversal>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = this.seReversalMapper.getReversals(params);

        return rsVo;
    }

    /**
     * 插入一个流水
     *
     * @param po 流水信息
     * @return 流水ID
     */
    public Long add(SeReversal po) {
        // The returned id is read from po after the insert, so it is whatever value the mapper's
        // insert placed on the object.
        this.seReversalMapper.insert(po);
        return po.getId();
    }
}
