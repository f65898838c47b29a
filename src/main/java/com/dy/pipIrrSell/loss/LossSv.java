/*
 * Serves the loss pages and inserts loss records through SeLossMapper. getLosses widens the day
 * bounds to whole days and turns the query object into a parameter map. It runs a count query with
 * that map, then the page query with the same map, and returns the paging values, the total and
 * the rows together.
 */
package com.dy.pipIrrSell.loss;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoSe.SeLossMapper;
import com.dy.pipIrrGlobal.pojoSe.SeLoss;
import com.dy.pipIrrGlobal.voSe.VoLoss;

import java.util.List;
import java.util.Map;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName LossSv
 * @Description 挂失服务类
 */
@Service
public class LossSv
{
	private final static Logger log = LoggerFactory.getLogger(LossSv.class);
	
	@Autowired
	private SeLossMapper seLossMapper;
	
	public QueryResultVo<List<VoLoss>> getLosses(QueryVo queryVo)
	{
		String lossTimeStart = queryVo.lossTimeStart;
		String lossTimeStop = queryVo.lossTimeStop;
		// The caller's QueryVo is changed in place, so a day value D is sent as "D 00:00:00" and
		// the stop value as "D 23:59:59", covering the whole last day; a null bound stays null.
		if(null != lossTimeStart)
		{
			lossTimeStart += " 00:00:00";
			queryVo.setLossTimeStart(lossTimeStart);
		}
		if(null != lossTimeStop)
		{
			lossTimeStop += " 23:59:59";
			queryVo.setLossTimeStop(lossTimeStop);
		}
		Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);	//放到Map<String, Object>里面，sql里面可以用params.xxx引用
		// The count runs before the page query and gets the same map, so the total and the rows
		// follow the same filters.
		Long itemTotal = seLossMapper.getRecordCount(params);
		
		QueryResultVo<List<VoLoss>> rsVo = new QueryResultVo<>(); 
		rsVo.pageSize = queryVo.pageSize;
		rsVo.pageCurr = queryVo.pageCurr;
		rsVo.calculateAndSet(itemTotal, params);
		rsVo.obj = seLossMapper.getLosses(params);
		
		return rsVo;		
	}
	
	/**
	 * The result is the id read back from po after the insert, so it is non-null only if the
	 * insert writes the generated key into po.
	 */
	public Long add(SeLoss po)
	{
		seLossMapper.insert(po);
		return po.getId();
	}
}
