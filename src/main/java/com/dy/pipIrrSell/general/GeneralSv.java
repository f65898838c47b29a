/*
 * Serves the sales-side business reports: daily general records, business summaries and trade
 * details. All of them are read from data-access mappers that Spring injects. Query objects are
 * turned into parameter maps with Dubbo's PojoUtils.generalize and passed to the mappers. Paged
 * lists first fetch a record count so that QueryResultVo can work out paging. The summary and
 * trade-detail methods convert mapper results to fastjson arrays, total the amounts by field name,
 * and build nested HashMaps for the response. The export variants repeat the list queries with the
 * paging keys removed.
 */
package com.dy.pipIrrSell.general;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoSe.SeAuditsMapper;
import com.dy.pipIrrGlobal.daoSe.SeCardOperateMapper;
import com.dy.pipIrrGlobal.daoSe.SeGeneralMapper;
import com.dy.pipIrrGlobal.daoSe.SePaymentMethodMapper;
import com.dy.pipIrrGlobal.daoSe.SeRefundMapper;
import com.dy.pipIrrGlobal.daoSe.SeWalletRechargeMapper;
import com.dy.pipIrrGlobal.pojoSe.SeAudits;
import com.dy.pipIrrGlobal.pojoSe.SeGeneral;
import com.dy.pipIrrGlobal.pojoSe.SePaymentMethod;
import com.dy.pipIrrGlobal.voSe.VoGeneral;
import com.dy.pipIrrGlobal.voSe.VoTradeDetails;
import com.dy.pipIrrGlobal.voSe.VoTransactionStatistics;
import com.dy.pipIrrSell.general.qo.QoGeneral;
import com.dy.pipIrrSell.general.qo.QoSummary;
import com.dy.pipIrrSell.general.qo.QoToAudit;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
public class GeneralSv {

    private static final Logger log = LoggerFactory.getLogger(GeneralSv.class);

    @Autowired
    private SeGeneralMapper seGeneralMapper;
    @Autowired
    private SeAuditsMapper auditsMapper;
    @Autowired
    private SeCardOperateMapper cardOpMapper;
    @Autowired
    private SeWalletRechargeMapper walletRechargeMapper;
    @Autowired
    private SeRefundMapper refundMapper;
    @Autowired
    private SePaymentMethodMapper paymentMethodMapper;

    /**
     * Each row comes back as a column-name map, unchanged from the mapper.
     */
    public List<Map<String, Object>> getDatesOfNotInGenerals() {
        return seGeneralMapper.getDatesOfNotInGenerals();
    }

    public Integer addGeneral(SeGeneral po) {
        return seGeneralMapper.insert(po);
    }

    public List<SeGeneral> getGeneralByOperateDate(String operateDate){
        return seGeneralMapper.getGeneralByOperateDate(operateDate);
    }

    /**
     * Counts matching rows first so that calculateAndSet can derive paging from the total, page
     * size and current page. Because it also receives params, the later getGenerals call runs with
     * whatever paging entries it leaves there.
     */
    public QueryResultVo<List<VoGeneral>> getGenerals(QoGeneral queryVo) {
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = seGeneralMapper.getRecordCount(params);
        QueryResultVo<List<VoGeneral>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = seGeneralMapper.getGenerals(params);
        return rsVo;
    }

    /**
     * Same query as getGenerals, but pageSize and pageCurr are not copied from the query object.
     * The start and count keys are also removed before the fetch, so the result is not limited by
     * them.
     */
    public QueryResultVo<List<VoGeneral>> exportGenerals(QoGeneral queryVo) {
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = seGeneralMapper.getRecordCount(params);
        QueryResultVo<List<VoGeneral>> rsVo = new QueryResultVo<>();
        rsVo.calculateAndSet(itemTotal, params);
        params.remove("start");
        params.remove("count");
        rsVo.obj = seGeneralMapper.getGenerals(params);
        return rsVo;
    }

    public Integer updateGeneral(SeGeneral po) {
        return seGeneralMapper.updateByPrimaryKeySelective(po);
    }

    public SeGeneral getGeneralById(Long id) {
        return seGeneralMapper.selectByPrimaryKey(id);
    }

    public Integer addAudits(SeAudits po) {
        return auditsMapper.insert(po);
    }

    // 获取营业报表汇总数据
    public Map getSummaries(QoSummary vo) throws ParseException {
        // Two-decimal pattern used only for the WeChat amount; for example, 3.5 becomes "3.50".
        DecimalFormat df = new DecimalFormat("0.00");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Integer pageSize = vo.getPageSize();
        Integer pageCurr = vo.getPageCurr();
        // Zero-based offset of the requested page, used to slice both in-memory lists. With
        // pageCurr 3 and pageSize 10 it is 20, so pageCurr must be at least 1 for a non-negative
        // start.
        Integer startIndex = (pageCurr - 1) * pageSize;
        // 获取主要实收类型的id
        Long paymentId_cash = 0L;
        Long paymentId_pos = 0L;
        Long paymentId_transfer = 0L;
        // Each id stays 0 when no payment method carries that exact name.
        List<SePaymentMethod> list_payment = paymentMethodMapper.getPaymentMethods();
        // Matches by exact name; if a name appears more than once, the last match wins.
        for (int i = 0; i < list_payment.size(); i++) {
            SePaymentMethod paymentMethod = list_payment.get(i);
            if (paymentMethod.getName().equals("现金")) {
                paymentId_cash = paymentMethod.getId();
            }
            if (paymentMethod.getName().equals("POS机")) {
                paymentId_pos = paymentMethod.getId();
            }
            if (paymentMethod.getName().equals("银行转账")) {
                paymentId_transfer = paymentMethod.getId();
            }
        }
        // 响应（"支付方式实收金额"的数组）
        JSONArray array_paymentSums = new JSONArray();
        // 根据日期来获取，每天的微信实收，现金，POS机，银行转账
        Date timeStart = dateFormat.parse(vo.getTimeStart());
        Date timeStop = dateFormat.parse(vo.getTimeStop());
        Long cashierId = vo.cashierId;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timeStart);
        // Inclusive on both ends: an equal start and stop give one iteration, and a stop earlier
        // than start gives none.
        while (calendar.getTime().before(timeStop) || calendar.getTime().equals(timeStop)) {
            String tradeDate = dateFormat.format(calendar.getTime());
            // cashierId is unboxed for this comparison, so it must not be null. For any other
            // cashier, the three counter payment methods are summed per day; for 1000000, only the
            // WeChat figure is produced.
            if (cashierId != 1000000L) {
                // 获取现金、POS机、银行转账实收
                Float receivedCash = Optional.ofNullable(seGeneralMapper.getPaymentSums(tradeDate, cashierId, paymentId_cash)).orElse(0.0f);
                Float receivedPos = Optional.ofNullable(seGeneralMapper.getPaymentSums(tradeDate, cashierId, paymentId_pos)).orElse(0.0f);
                Float receivedTransfer = Optional.ofNullable(seGeneralMapper.getPaymentSums(tradeDate, cashierId, paymentId_transfer)).orElse(0.0f);
                JSONObject job = new JSONObject();
                job.put("tradeDate", tradeDate);
                job.put("receivedCash", receivedCash);
                job.put("receivedPos", receivedPos);
                job.put("receivedTransfer", receivedTransfer);
                array_paymentSums.add(job);
            } else {
                // 获取微信实收
                Double rechargeWeChat = Optional.ofNullable(walletRechargeMapper.getRechargeSum(tradeDate)).orElse(0.0);
                Double refundWeChat = Optional.ofNullable(refundMapper.getRefundSum(tradeDate)).orElse(0.0);
                // Net WeChat amount for the day is recharges minus refunds: 120.0 recharged and
                // 20.0 refunded gives 100.0, formatted as "100.00". These entries carry no
                // tradeDate key, unlike those from the other branch.
                Double receiveWeChat = rechargeWeChat - refundWeChat;
                JSONObject job = new JSONObject();
                job.put("receiveWeChat", df.format(receiveWeChat));
                array_paymentSums.add(job);
            }
            // 每次+1天
            calendar.add(Calendar.DATE, 1);
        }
        // Unlike in getGenerals, params is not passed through calculateAndSet here, and the
        // returned list is paged in memory below.
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(vo);
        // 显示数据
        List<VoTransactionStatistics> list = Optional.ofNullable(seGeneralMapper.getSummaries(params)).orElse(new ArrayList<>());
        // An empty summary list yields an empty map, so the per-day payment sums built above are
        // not returned in that case.
        if (list.size() == 0) {
            return new HashMap<>();
        }
        // 合计的结果
        Integer totalCount = 0;
        Float totalReceived = 0.0f;
        Float totalGift = 0.0f;
        Float totalRefund = 0.0f;
        // 转化成json
        JSONArray array = JSONArray.parseArray(JSON.toJSONString(list));
        for (int i = 0; i < array.size(); i++) {
            JSONObject job_summary = array.getJSONObject(i);
            totalCount = totalCount + Optional.ofNullable(job_summary.getInteger("count")).orElse(0);
            totalReceived = totalReceived + Optional.ofNullable(job_summary.getFloat("received")).orElse(0.0f);
            totalGift = totalGift + Optional.ofNullable(job_summary.getFloat("gift")).orElse(0.0f);
            totalRefund = totalRefund + Optional.ofNullable(job_summary.getFloat("refundAmount")).orElse(0.0f);
        }
        Map map_result = new HashMap<>();
        map_result.put("totalCount", totalCount);
        map_result.put("totalReceived", totalReceived);
        map_result.put("totalGift", totalGift);
        map_result.put("totalRefund", totalRefund);
        // 响应（分页数据）
        Map map_record = new HashMap<>();
        // itemTotal is the length of the whole fetched list. For example, 25 rows with pageSize 10
        // gives pageTotal ceil(2.5) = 3; pageSize must be positive for this division.
        map_record.put("itemTotal", list.size());
        map_record.put("pageCurr", pageCurr);
        map_record.put("pageSize", pageSize);
        map_record.put("pageTotal", (int) Math.ceil((double) list.size() / pageSize));
        JSONArray array_record = (JSONArray) JSON.toJSON(list);
        // Both bounds are clamped to the list size, so a page past the end yields an empty list.
        // With 25 rows and pageSize 10, pageCurr 3 slices 20 to 25, and pageCurr 4 slices 25 to
        // 25.
        JSONArray array_record_page = (JSONArray) JSON.toJSON(array_record.subList(Math.min(startIndex, array_record.size()), Math.min(startIndex + pageSize, array_record.size())));
        map_record.put("list", array_record_page);
        // 响应（"支付方式实收金额"的数组）
        Map map_paymentSums = new HashMap<>();
        map_paymentSums.put("itemTotal", array_paymentSums.size());
        map_paymentSums.put("pageCurr", pageCurr);
        map_paymentSums.put("pageSize", pageSize);
        map_paymentSums.put("pageTotal", (int) Math.ceil((double) array_paymentSums.size() / pageSize));
        // The payment-sum array is paged with the same offset and size as the summary rows, so its
        // pages count days independently of how many summary rows there are.
        JSONArray array_paymentSums_page = (JSONArray) JSON.toJSON(array_paymentSums.subList(Math.min(startIndex, array_paymentSums.size()), Math.min(startIndex + pageSize, array_paymentSums.size())));
        map_paymentSums.put("list", array_paymentSums_page);
        // 最终结果
        map_result.put("records", map_record);
        map_result.put("paymentSums", map_paymentSums);
        return map_result;
    }

    // 获取交易明细数据
    public Map getTradeDetails(QoToAudit queryVo) {
        // Same two-decimal pattern, here applied to the trade total, e.g. 3.5 becomes "3.50".
        DecimalFormat df = new DecimalFormat("0.00");
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        // Counts first so that calculateAndSet can fill rsVo's itemTotal and pageTotal, which go
        // into the response, and set up params before the fetch.
        Long itemTotal = seGeneralMapper.getTradeDetailsRecordCount(params);
        QueryResultVo<List<VoTradeDetails>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        // 获取请求数据
        List<VoTradeDetails> list = Optional.ofNullable(seGeneralMapper.getTradeDetails(params)).orElse(new ArrayList<>());
        // No rows gives an empty map, without the records or totalTradeAmount keys.
        if (list.size() == 0) {
            return new HashMap<>();
        }
        // 合计的结果
        Double totalTradeAmount = 0.0;
        // 转化成json提取数据
        JSONArray array = JSONArray.parseArray(JSON.toJSONString(list));
        for (int i = 0; i < array.size(); i++) {
            JSONObject job = array.getJSONObject(i);
            // 累加交易金额
            Double tradeAmount = Optional.ofNullable(job.getDouble("tradeAmount")).orElse(0.0);
            totalTradeAmount = totalTradeAmount + tradeAmount;
        }
        // 响应（分页数据）
        Map map_record = new HashMap<>();
        // Paging figures come from rsVo rather than from the list length, so itemTotal is the
        // count from getTradeDetailsRecordCount.
        map_record.put("itemTotal", rsVo.itemTotal);
        map_record.put("pageCurr", rsVo.pageCurr);
        map_record.put("pageSize", rsVo.pageSize);
        map_record.put("pageTotal", rsVo.pageTotal);
        map_record.put("list", list);
        // 最终结果
        Map map_result = new HashMap<>();
        map_result.put("totalTradeAmount", df.format(totalTradeAmount));
        map_result.put("records", map_record);
        return map_result;
    }

    /**
     * Mirrors getTradeDetails except that start and count are removed before the fetch. The rows
     * and the total are therefore not cut to one page, while the paging keys in the response still
     * come from rsVo.
     */
    public Map exportTradeDetails(QoToAudit queryVo) {
        DecimalFormat df = new DecimalFormat("0.00");
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = seGeneralMapper.getTradeDetailsRecordCount(params);
        QueryResultVo<List<VoTradeDetails>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        // Removed only after calculateAndSet, so rsVo keeps its computed paging while the mapper
        // call gets no start or count entries.
        params.remove("start");
        params.remove("count");
        // 获取请求数据
        List<VoTradeDetails> list = Optional.ofNullable(seGeneralMapper.getTradeDetails(params)).orElse(new ArrayList<>());
        if (list.size() == 0) {
            return new HashMap<>();
        }
        // 合计的结果
        Double totalTradeAmount = 0.0;
        // 转化成json提取数据
        JSONArray array = JSONArray.parseArray(JSON.toJSONString(list));
        for (int i = 0; i < array.size(); i++) {
            JSONObject job = array.getJSONObject(i);
            // 累加交易金额
            Double tradeAmount = Optional.ofNullable(job.getDouble("tradeAmount")).orElse(0.0);
            totalTradeAmount = totalTradeAmount + tradeAmount;
        }
        // 响应（分页数据）
        Map map_record = new HashMap<>();
        map_record.put("itemTotal", rsVo.itemTotal);
        map_record.put("pageCurr", rsVo.pageCurr);
        map_record.put("pageSize", rsVo.pageSize);
        map_record.put("pageTotal", rsVo.pageTotal);
        map_record.put("list", list);
        // 最终结果
        Map map_result = new HashMap<>();
        map_result.put("totalTradeAmount", df.format(totalTradeAmount));
        map_result.put("records", map_record);
        return map_result;
    }

    /**
     * The rows to delete are chosen entirely by the mapper query; this method passes no arguments
     * and returns nothing.
     */
    public void deleteTodayGeneral() {
        seGeneralMapper.deleteTodayGeneral();
    }

}
