/*
 * Gives ClientCtrl its data access by forwarding calls to the client, district, settings and
 * open-id mappers. getClients does the only real work: it turns the QueryVo into a generic map
 * with Dubbo's PojoUtils.generalize, counts matching records, lets QueryResultVo set the paging
 * from that count and the same map, then fetches the page with that map. Each other method
 * forwards to a single mapper call.
 */
package com.dy.pipIrrSell.client;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoBa.BaDistrictMapper;
import com.dy.pipIrrGlobal.daoBa.BaSettingsMapper;
import com.dy.pipIrrGlobal.daoSe.SeClientMapper;
import com.dy.pipIrrGlobal.daoSe.SeOpenIdMapper;
import com.dy.pipIrrGlobal.pojoSe.SeClient;
import com.dy.pipIrrGlobal.pojoSe.SeOpenId;
import com.dy.pipIrrGlobal.voSe.VoClient;

import java.util.List;
import java.util.Map;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 农户服务类
 * </p>
 *
 */
@Service
public class ClientSv {

    private final static Logger log = LoggerFactory.getLogger(ClientSv.class);
    @Autowired
    private SeClientMapper seClientMapper;
    @Autowired
    private BaDistrictMapper baDistrictMapper;
    @Autowired
    private BaSettingsMapper baSettingsMapper;
    @Autowired
    private SeOpenIdMapper seOpenIdMapper;

    /**
     * The total is the size of the list getRecordCount returns, not a scalar count; the same
     * params map goes first to calculateAndSet and then to the page query.
     */
    public QueryResultVo<List<VoClient>> getClients(QueryVo queryVo) {
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = (long) seClientMapper.getRecordCount(params).size();
        QueryResultVo<List<VoClient>> rsVo = new QueryResultVo<>();

        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);

        rsVo.obj = seClientMapper.getClients(params);
        return rsVo;
    }

    /**
     * ClientCtrl.update calls getClientNum() on this result to keep an existing client number.
     */
    public VoClient getOneClient(Long id) {
        SeClient seClient = seClientMapper.selectByPrimaryKey(id);
        VoClient voClient = SeClientToVoClient.INSTANCT.po2vo(seClient);
        return voClient;
    }

    public Integer addClient(SeClient po) {
        return seClientMapper.insertSelective(po);
    }

    public String getClientNumOfMax(String district8) {
        return seClientMapper.getClientNumOfMax(district8);
    }

    public Map getDistrictsByVillageId(Long villageId) {
        return baDistrictMapper.getDistrictsByVillageId(villageId);
    }

    public Integer deleteClientById(Long id) {
        return seClientMapper.deleteClientById(id);
    }

    public Integer updateByPrimaryKey(SeClient po) {
        return seClientMapper.updateByPrimaryKey(po);
    }

    public Long getVillageIdById(Long id) {
        return seClientMapper.getVillageIdById(id);
    }

    public Long getMaxVirtualId() {
        return seClientMapper.getMaxVirtualId();
    }

    public List<Map<String, Object>> getWaterTypes() {
        return seClientMapper.getWaterTypes();
    }

    /**
     * Looks up one settings value by its item name.
     */
    public String getItemValue(String itemName) {
        return baSettingsMapper.getItemValue(itemName);
    }

    public Long getClientIdByPhone(String phoneNumber) {
        return seClientMapper.getClientIdByPhone(phoneNumber);
    }

    /**
     * Returns the id read back from po after the insert, not the mapper's return value.
     */
    public Long addOpenId(SeOpenId po) {
        seOpenIdMapper.insert(po);
        return po.getId();
    }
}
