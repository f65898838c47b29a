/*
 * Records and looks up farmer e-wallet data (accounts, recharges, consumption and refunds) by
 * passing each call to one of four mappers. The add methods insert the object and return the id
 * read back from it afterwards. The paged list methods share one sequence: turn the query object
 * into a property map, count the matching rows, copy the page size and page number, call
 * calculateAndSet with the count and map, and only then fetch the page. getWalletConsumes also
 * puts a per-client balance summary in front of its page of records.
 */
package com.dy.pipIrrSell.wallet;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoSe.SeConsumeMapper;
import com.dy.pipIrrGlobal.daoSe.SeRefundMapper;
import com.dy.pipIrrGlobal.daoSe.SeWalletMapper;
import com.dy.pipIrrGlobal.daoSe.SeWalletRechargeMapper;
import com.dy.pipIrrGlobal.pojoSe.SeConsume;
import com.dy.pipIrrGlobal.pojoSe.SeRefund;
import com.dy.pipIrrGlobal.pojoSe.SeWallet;
import com.dy.pipIrrGlobal.pojoSe.SeWalletRecharge;
import com.dy.pipIrrGlobal.voSe.VoWallet;
import com.dy.pipIrrGlobal.voSe.VoWalletConsume;
import com.dy.pipIrrGlobal.voSe.VoWalletRecharge;
import com.dy.pipIrrGlobal.voSe.VoWalletRefund;
import com.dy.pipIrrSell.wallet.qo.QoWalletRecharge;
import com.dy.pipIrrSell.wallet.qo.QueryVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WalletSv {
    private static final Logger log=LoggerFactory.getLogger(WalletSv.class);
    @Autowired
    private SeWalletMapper seWalletMapper;
    @Autowired
    private SeWalletRechargeMapper seWalletRechargeMapper;
    @Autowired
    private SeConsumeMapper seConsumeMapper;
    @Autowired
    private SeRefundMapper seRefundMapper;
    /**根据农户ID获取钱包(可以为null)*/
    public SeWallet getWalletByClientId(Long clientId){
        return seWalletMapper.getWalletByClientId(clientId);
    }
    /**开户*/
    public Long addWallet(SeWallet po){
        seWalletMapper.insert(po);
        // The id is read from po after the insert, so callers get a key only if the insert writes
        // the generated id back onto the object.
        return po.getId();
    }
    public Long addRecharge(SeWalletRecharge po) {
        seWalletRechargeMapper.insert(po);
        return po.getId();
    }
    public Long addConsume(SeConsume po) {
        seConsumeMapper.insert(po);
        return po.getId();
    }
    /**申请退款*/
    public Long addRefund(SeRefund po) {
        seRefundMapper.insert(po);
        return po.getId();
    }
    /**查询该钱包ID下是否有申请退款记录*/
    public SeRefund getRefundByWallerId(Long walletId) {
        return seRefundMapper.getRefundByWallerId(walletId);
    }
    /**退款审核*/
    public Integer auditRefund(SeRefund po) {
        // Returns the number of rows the mapper reports as updated, which lets the caller see
        // whether the refund record was found.
        return seRefundMapper.updateByPrimaryKeySelective(po);
    }
    /**更新钱包*/
    public Integer updateWallet(SeWallet po){
        return seWalletMapper.updateByPrimaryKeySelective(po);
    }
//-------------------------------------------其它方法-------------------------
    public QueryResultVo<List<VoWallet>> getWallets(QueryVo queryVo) {
        // PojoUtils.generalize turns the query object into a map of its properties, and both the
        // count query and the list query read that same map.
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = seWalletMapper.getRecordCount(params);
        QueryResultVo<List<VoWallet>> rsVo = new QueryResultVo<>();
        rsVo.pageSize=queryVo.pageSize;
        rsVo.pageCurr=queryVo.pageCurr;
        // The count has to come before this call and the list query after it, because
        // calculateAndSet receives both the total and the params map that getWallets then uses.
        rsVo.calculateAndSet(itemTotal,params);
        rsVo.obj = seWalletMapper.getWallets(params);
        return rsVo;
    }
    public QueryResultVo<List<VoWalletRecharge>> getWalletRecharges(QoWalletRecharge queryVo) {
        //处理时间
        String timeStart=queryVo.getTimeStart();
        String timeStop=queryVo.getTimeStop();
        // Widens a date-only range to cover whole days: a start D becomes "D 00:00:00" and a stop
        // D becomes "D 23:59:59". This must happen before generalize so that the map carries the
        // widened values. Note that it also changes the caller's query object.
        if(timeStart!=null){
            timeStart=timeStart+ " 00:00:00";
            queryVo.setTimeStart(timeStart);
        }
        if(timeStop!=null){
            timeStop=timeStop+ " 23:59:59";
            queryVo.setTimeStop(timeStop);
        }
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = seWalletRechargeMapper.getRecordCount(params);
        QueryResultVo<List<VoWalletRecharge>> rsVo = new QueryResultVo<>();
        rsVo.pageSize=queryVo.pageSize;
        rsVo.pageCurr=queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal,params);
        rsVo.obj = seWalletRechargeMapper.getWalletRecharges(params);
        return rsVo;
    }
    public Map getWalletConsumes(QueryVo queryVo) {
        //输出变量,(先定义一些变量,如果不分情况,以下代码也全都为零或者null)
        String clientName = "";
        String clientNum = "";
        Double money = 0.0;
        Double totalConsume = 0.0;
        //先按农户ID查询钱包账户余额和消费总计
        Long clientId=Optional.ofNullable(queryVo.getClientId()).orElse(0L);
        // A null summary becomes an empty map, so the size check below works and the defaults of
        // "" and 0.0 are kept.
        Map map_consumeSum= Optional.ofNullable(seConsumeMapper.getWalletConsumeSum(clientId))
                .orElse(new HashMap<>());
        //赋值输出变量
        if(map_consumeSum.size()>0){
            clientName=map_consumeSum.get("clientName").toString();
            clientNum=map_consumeSum.get("clientNum").toString();
            // Balance and total consumption are parsed from their string form, so any numeric type
            // the mapper returns ends up as a Double.
            money=Double.parseDouble(map_consumeSum.get("money").toString());
            totalConsume=Double.parseDouble(map_consumeSum.get("totalConsume").toString());
        }
        //查询消费记录
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = seConsumeMapper.getRecordCount(params);
        QueryResultVo<List<VoWalletConsume>> rsVo = new QueryResultVo<>();
        rsVo.pageSize=queryVo.pageSize;
        rsVo.pageCurr=queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal,params);
        // The page is held in a local list instead of rsVo.obj, because here it is placed in a map
        // rather than returned inside rsVo.
        List<VoWalletConsume> list = seConsumeMapper.getWalletConsumes(params);
        //构建返回的Map
        Map map_record = new HashMap<>();
        map_record.put("itemTotal",rsVo.itemTotal);
        map_record.put("pageCurr",rsVo.pageCurr);
        map_record.put("pageSize",rsVo.pageSize);
        map_record.put("pageTotal",rsVo.pageTotal);
        map_record.put("list",list);
        // Result shape: clientName, clientNum, money and totalConsume at the top level, and the
        // paging fields plus the list nested under "records".
        Map map_result = new HashMap();
        map_result.put("clientName",clientName);
        map_result.put("clientNum", clientNum);
        map_result.put("money",money);
        map_result.put("totalConsume",totalConsume);
        map_result.put("records",map_record);
        return map_result;
    }
    public QueryResultVo<List<VoWalletRefund>> getWalletRefunds(QueryVo queryVo) {
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = seRefundMapper.getRecordCount(params);
        QueryResultVo<List<VoWalletRefund>> rsVo = new QueryResultVo<>();
        rsVo.pageSize=queryVo.pageSize;
        rsVo.pageCurr=queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal,params);
        rsVo.obj = seRefundMapper.getWalletRefunds(params);
        return rsVo;
    }
}
