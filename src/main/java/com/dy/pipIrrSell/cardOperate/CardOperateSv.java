/*
 * Records card operations and recharge history, answers paged report queries over card activity,
 * and rewrites a client card's balance, state and last-operation code from a stored operation
 * record. The query methods share one pattern: they turn the query object into a parameter map,
 * count the matching rows, let QueryResultVo work out paging from that count, and then fetch the
 * rows with the same map. addRecharge writes an operation row and then a history row, and marks
 * the transaction for rollback if the second write yields no id. Methods such as updateCard,
 * updateCancels, updateRefund and updateWriteBack first read the record getCardOperate returns for
 * a type and card id. They then write only the changed card fields through a selective update.
 */
package com.dy.pipIrrSell.cardOperate;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoBa.BaSettingsMapper;
import com.dy.pipIrrGlobal.daoRm.RmOpenCloseValveHistoryMapper;
import com.dy.pipIrrGlobal.daoSe.SeCardOperateMapper;
import com.dy.pipIrrGlobal.daoSe.SeClientCardMapper;
import com.dy.pipIrrGlobal.daoSe.SeClientMapper;
import com.dy.pipIrrGlobal.daoSe.SeGeneralMapper;
import com.dy.pipIrrGlobal.daoSe.SeManagerCardMapper;
import com.dy.pipIrrGlobal.daoSe.SePaymentMethodMapper;
import com.dy.pipIrrGlobal.daoSe.SeRechargeHistoryMapper;
import com.dy.pipIrrGlobal.pojoSe.SeCardOperate;
import com.dy.pipIrrGlobal.pojoSe.SeClientCard;
import com.dy.pipIrrGlobal.pojoSe.SeManagerCard;
import com.dy.pipIrrGlobal.pojoSe.SeRechargeHistory;
import com.dy.pipIrrGlobal.voRm.VoExpend;
import com.dy.pipIrrGlobal.voSe.VoActiveCard;
import com.dy.pipIrrGlobal.voSe.VoOperate;
import com.dy.pipIrrGlobal.voSe.VoReceipt;
import com.dy.pipIrrGlobal.voSe.VoRecharge;
import com.dy.pipIrrGlobal.voSe.VoRechargeNew;
import com.dy.pipIrrGlobal.voSe.VoRefund;
import com.dy.pipIrrGlobal.voSe.VoReissueCard;
import com.dy.pipIrrGlobal.voSe.VoTradeDetails;
import com.dy.pipIrrSell.recharge.DtoRecharge;
import com.dy.pipIrrSell.cardOperate.enums.OperateTypeENUM;
import com.dy.pipIrrSell.cardOperate.qo.QoActiveCard;
import com.dy.pipIrrSell.cardOperate.qo.QoCommonOperate;
import com.dy.pipIrrSell.cardOperate.qo.QoReceipt;
import com.dy.pipIrrSell.cardOperate.qo.QoRecharge;
import com.dy.pipIrrSell.cardOperate.qo.QoReissueCard;
import com.dy.pipIrrSell.cardOperate.qo.QoTransaction;
import com.dy.pipIrrSell.clientCard.CardStateENUM;
import com.dy.pipIrrSell.clientCard.ClientCardSv;
import com.dy.pipIrrSell.clientCard.LastOperateENUM;
import com.dy.pipIrrSell.result.SellResultCode;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * A Spring service whose fields are all injected mappers, another service and one configuration
 * value, so calls share no mutable state.
 */
@Service
public class CardOperateSv {
    private static final Logger log = LoggerFactory.getLogger(CardOperateSv.class);
    @Autowired
    private SeCardOperateMapper seCardOperateMapper;
    @Autowired
    private SeClientCardMapper seClientCardMapper;
    @Autowired
    private SeClientMapper seClientMapper;
    /**
     * Used by addRecharge to look up the card's state name and to map a card number to its card id
     * and client id.
     */
    @Autowired
    private ClientCardSv clientCardSv;
    @Autowired
    private SeGeneralMapper seGeneralMapper;
    @Autowired
    private BaSettingsMapper baSettingsMapper;
    @Autowired
    private SeManagerCardMapper seManagerCardMapper;
    @Autowired
    private SePaymentMethodMapper sePaymentMethodMapper;
    @Autowired
    private SeRechargeHistoryMapper seRechargeHistoryMapper;
    /**
     * Read only by getExpends, which takes its count and rows from valve open/close history rather
     * than from the card operation mapper.
     */
    @Autowired
    private RmOpenCloseValveHistoryMapper rmOpenCloseValveHistoryMapper;
    /**
     * Injected from the project.projectNo property. addRecharge formats it as hex for its
     * response, whereas getProjectNo reads a value of the same name from the settings table
     * instead.
     */
    @Value("${project.projectNo}")
    private Integer projectNo;

    /**
     * Inserts the record and returns the id read back from po, so the mapper's insert must fill
     * the generated key into the object.
     */
    public Long activeCard(SeCardOperate po) {
        this.seCardOperateMapper.insert(po);
        return po.getId();
    }

    /**
     * Returns an empty string when no area code is found. getAreaCodeById, by contrast, passes
     * null straight through.
     */
    public String getAreaCodeByNum(String clientNum) {
        Long areaCode = this.seClientMapper.getAreaCodeByNum(clientNum);
        if (areaCode == null) {
            return "";
        }
        return String.valueOf(areaCode);
    }

    public Long getAreaCodeById(Long clientId) {
        return this.seClientMapper.getAreaCodeById(clientId);
    }

    public String getCardNumOfMax(String areaCode) {
        return this.seClientCardMapper.getCardNumOfMax(areaCode);
    }

    public String getManagerCardNumOfMax(String areaCode) {
        return this.seManagerCardMapper.getManagerCardNumOfMax(areaCode);
    }

    /**
     * Returns the id the insert leaves on po, which depends on the mapper filling in the generated
     * key.
     */
    public Long addManagerCard(SeManagerCard po) {
        this.seManagerCardMapper.insert(po);
        return po.getId();
    }

    public Long getClientIdByNum(String clientNum) {
        return this.seClientMapper.getClientIdByNum(clientNum);
    }

    /**
     * Does the same thing as activeCard: it inserts the operation record and returns the id it
     * reads back from po.
     */
    public Long add(SeCardOperate po) {
        this.seCardOperateMapper.insert(po);
        return po.getId();
    }

    /**
     * The balance after recharge is the sum of the three amounts, with each null treated as 0. For
     * example, money 50, amount 100 and gift 10 give an afterRecharge of 160.
     */
    public BaseResponse<Boolean> addRecharge(DtoRecharge po) {
        Long rec = 0L;
        Long cardId = 0L;
        Long clientId = 0L;
        Long cardNum = po.getCardNum();
        Float money = Optional.ofNullable(po.getMoney()).orElse(0.0f);
        Float amount = Optional.ofNullable(po.getAmount()).orElse(0.0f);
        Float gift = Optional.ofNullable(po.getGift()).orElse(0.0f);
        Float afterRecharge = money + amount + gift;
        Long paymentId = po.getPaymentId();
        Float price = po.getPrice();
        String remarks = po.getRemarks();
        Long operator = po.getOperator();
        Date rechargeTime = new Date();
        // A null state from the card service becomes an empty string, and an empty string passes
        // neither of the state checks below, so the call returns an error.
        String stateName = Optional.ofNullable(this.clientCardSv.getCardStateByCardNum(cardNum)).orElse("");
        // When the remark, trimmed, equals "充值", the card must be in state "正常". Any other remark
        // also accepts the state "无效卡片".
        if (remarks.trim().equals("充值") && !stateName.equals("正常")) {
            return BaseResponseUtils.buildErrorMsg(stateName + ", " + SellResultCode.THE_CARD_NOT_SUPPORT_THIS_OPERATION.getMessage());
        }
        if (!remarks.trim().equals("充值") && !stateName.equals("正常") && !stateName.equals("无效卡片")) {
            return BaseResponseUtils.buildErrorMsg(stateName + ", " + SellResultCode.THE_CARD_NOT_SUPPORT_THIS_OPERATION.getMessage());
        }
        // A card number with no match gives an empty map, which falls through to the
        // CARD_NUMBER_MISTAKE error at the end of the method.
        Map map = Optional.ofNullable(this.clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap());
        if (map != null && map.size() > 0) {
            cardId = Long.parseLong(map.get("cardId").toString());
            clientId = Long.parseLong(map.get("clientId").toString());
            SeCardOperate seCardOperate = new SeCardOperate();
            seCardOperate.setCardId(cardId);
            seCardOperate.setClientId(clientId);
            seCardOperate.setMoney(money);
            seCardOperate.setTradeAmount(amount);
            seCardOperate.setGift(gift);
            seCardOperate.setOperateType(OperateTypeENUM.RECHARGE.getCode());
            seCardOperate.setPaymentId(paymentId);
            seCardOperate.setPrice(price);
            seCardOperate.setRemarks(remarks);
            seCardOperate.setOperator(operator);
            seCardOperate.setOperateDt(rechargeTime);
            seCardOperate.setOperateValid((byte) 1);
            // The operation row is written first because its generated id is the order number
            // returned to the caller.
            this.seCardOperateMapper.insert(seCardOperate);
            rec = Optional.ofNullable(seCardOperate.getId()).orElse(0L);
            // A missing generated id means the operation row was not recorded, so the method stops
            // before it writes any history.
            if (rec == 0L) {
                return BaseResponseUtils.buildErrorMsg(SellResultCode.RECHARGE_FAIL_WRITE_RECHARGE_ERROR.getMessage());
            }
            SeRechargeHistory seRechargeHistory = new SeRechargeHistory();
            seRechargeHistory.setCardid(cardId);
            seRechargeHistory.setClientid(clientId);
            seRechargeHistory.setMoney(money);
            seRechargeHistory.setAmount(amount);
            seRechargeHistory.setGift(gift);
            seRechargeHistory.setAfterrecharge(afterRecharge);
            seRechargeHistory.setPaymentid(paymentId);
            seRechargeHistory.setPrice(price);
            seRechargeHistory.setRemarks(remarks);
            seRechargeHistory.setOperator(operator);
            seRechargeHistory.setOperatedt(rechargeTime);
            seRechargeHistory.setOperateValid((byte) 1);
            // The history row holds the same amounts, time and operator as the operation row, plus
            // the computed afterRecharge.
            this.seRechargeHistoryMapper.insert(seRechargeHistory);
            Long historyId = Optional.ofNullable(seRechargeHistory.getId()).orElse(0L);
            if (historyId == 0L) {
                // Spring's currentTransactionStatus needs a transaction to be active for this
                // call. Marking it rollback-only undoes the operation row that was already
                // inserted.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponseUtils.buildErrorMsg(SellResultCode.RECHARGE_FAIL_WRITE_RECHARGE_HISTORY_ERROR.getMessage());
            }
            Map map_response = new HashMap();
            // The project number is written as lowercase hex, at least two digits wide: 10 becomes
            // "0a", and 300 becomes "12c".
            map_response.put("projectNo", String.format("%02x", this.projectNo));
            map_response.put("orderNumber", rec);
            map_response.put("cardNum", cardNum);
            return BaseResponseUtils.buildSuccess(map_response);
        }
        return BaseResponseUtils.buildErrorMsg(SellResultCode.CARD_NUMBER_MISTAKE.getMessage());
    }

    public QueryResultVo<List<VoRecharge>> getRecharges(QoRecharge queryVo) {
        // Each paged query in this class follows the same order. The count comes first because
        // calculateAndSet needs it, and the row query then receives the same params map that
        // calculateAndSet was given.
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = this.seCardOperateMapper.getRecordCount(params);
        QueryResultVo<List<VoRecharge>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = this.seCardOperateMapper.getRecharges(params);
        return rsVo;
    }

    public QueryResultVo<List<VoRechargeNew>> getRechargesNew(QoRecharge queryVo) {
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = this.seCardOperateMapper.getRechargesCountNew(params);
        QueryResultVo<List<VoRechargeNew>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = this.seCardOperateMapper.getRechargesNew(params);
        return rsVo;
    }

    public QueryResultVo<List<VoRefund>> getRefunds(QoRecharge queryVo) {
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = this.seCardOperateMapper.getRefundsCount(params);
        QueryResultVo<List<VoRefund>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = this.seCardOperateMapper.getRefunds(params);
        return rsVo;
    }

    /**
     * Same paging pattern as the methods above, but both the count and the rows come from valve
     * open/close history.
     */
    public QueryResultVo<List<VoExpend>> getExpends(QoRecharge queryVo) {
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = this.rmOpenCloseValveHistoryMapper.getExpendsCount(params);
        QueryResultVo<List<VoExpend>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = this.rmOpenCloseValveHistoryMapper.getExpends(params);
        return rsVo;
    }

    public Map getTransactions(QoTransaction vo) {
        DecimalFormat df = new DecimalFormat("0.00");
        String operateTimeStart = vo.operateTimeStart;
        String operateTimeStop = vo.operateTimeStop;
        // The date bounds are widened in place on the query object into whole days. A start date
        // gets " 00:00:00" and a stop date gets " 23:59:59", so both end days are included. Only
        // null is skipped here.
        if (operateTimeStart != null) {
            operateTimeStart = operateTimeStart + " 00:00:00";
            vo.setOperateTimeStart(operateTimeStart);
        }
        if (operateTimeStop != null) {
            operateTimeStop = operateTimeStop + " 23:59:59";
            vo.setOperateTimeStop(operateTimeStop);
        }
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(vo);
        // A null count is treated as 0 so that the gift rows added below can be counted on top of
        // it.
        Long itemTotal = Optional.ofNullable(this.seCardOperateMapper.getTransactionRecordCount(params)).orElse(0L);
        QueryResultVo<List<VoTradeDetails>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = vo.pageSize;
        rsVo.pageCurr = vo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = this.seCardOperateMapper.getTransactions(params);
        List<VoTradeDetails> list = rsVo.obj;
        // When there are no rows, the result is an empty map with none of the total keys, not a
        // map of zeroed totals.
        if (list.size() == 0) {
            return new HashMap();
        }
        // Split the gift part of each record into a separate gift record
        for (int i = list.size() - 1; i >= 0; i--) {
            // The loop index starts at the original last element and moves down, so gift rows
            // appended during the loop are never visited again.
            list.get(i).setGift(Optional.ofNullable(list.get(i).getGift()).orElse(0.0d));
            // Only rows with a nonzero gift are split; null gifts were turned into 0 on the line
            // above.
            if (!list.get(i).getGift().equals(0.0d)) {
                Double giftValue = list.get(i).getGift();
                String districtTitle = list.get(i).getDistrictTitle();
                String clientNum = list.get(i).getClientNum();
                String clientName = list.get(i).getClientName();
                String phone = list.get(i).getPhone();
                Date tradeTime = list.get(i).getTradeTime();
                String orderNumber = list.get(i).getOrderNumber();
                String cardNum = list.get(i).getCardNum();
                String idCard = list.get(i).getIdCard();
                String cashierName = list.get(i).getCashierName();
                Double money = list.get(i).getMoney();
                Double refundValue = list.get(i).getRefundAmount();
                String cardState = list.get(i).getCardState();
                Long villageId = list.get(i).getVillageId();
                Long cashierId = list.get(i).getCashierId();
                // The source row keeps only the paid part. For example, money 120 with gift 20
                // leaves this row at gift 0 and money 100.
                list.get(i).setGift(0.0d);
                list.get(i).setMoney(money - giftValue);
                VoTradeDetails voTradeDetail = new VoTradeDetails();
                voTradeDetail.setDistrictTitle(districtTitle);
                voTradeDetail.setClientNum(clientNum);
                voTradeDetail.setClientName(clientName);
                voTradeDetail.setPhone(phone);
                voTradeDetail.setOperateType("赠送");
                voTradeDetail.setTradeTime(tradeTime);
                voTradeDetail.setWaterCost(0.0d);
                voTradeDetail.setCardCost(0.0d);
                voTradeDetail.setGift(giftValue);
                voTradeDetail.setTradeAmount(0.0d);
                voTradeDetail.setRefundAmount(refundValue);
                // The new gift row carries the source row's original money (120 in the example
                // above), its gift value (20), and zero water cost, card cost and trade amount.
                voTradeDetail.setMoney(money);
                voTradeDetail.setPaymentName("赠送");
                voTradeDetail.setOrderNumber(orderNumber);
                voTradeDetail.setCardNum(cardNum);
                voTradeDetail.setIdCard(idCard);
                voTradeDetail.setCashierName(cashierName);
                voTradeDetail.setCashierId(cashierId);
                voTradeDetail.setCardState(cardState);
                voTradeDetail.setVillageId(villageId);
                list.add(voTradeDetail);
                // Each gift row adds one to the total, so the paging that is recalculated below
                // reflects the extra rows.
                itemTotal = itemTotal + 1;
            }
        }
        // Sorting by trade time places each gift row among the other rows by time, since it shares
        // its source row's time.
        list.sort(Comparator.comparing(VoTradeDetails::getTradeTime));
        rsVo.obj = list;
        rsVo.calculateAndSet(itemTotal, params);
        Double totalWaterCost = 0.0d;
        Double totalCardCost = 0.0d;
        Double totalGift = 0.0d;
        Double totalRefund = 0.0d;
        // The list is serialised to JSON and parsed back so that each total can read fields as
        // Double, with missing values counted as 0.
        JSONArray array = JSONArray.parseArray(JSON.toJSONString(list));
        // The totals cover only the rows in this list: the rows returned for params plus the added
        // gift rows.
        for (int i = 0; i < array.size(); i++) {
            JSONObject job = array.getJSONObject(i);
            Double waterCost = Optional.ofNullable(job.getDouble("waterCost")).orElse(0.0d);
            Double cardCost = Optional.ofNullable(job.getDouble("cardCost")).orElse(0.0d);
            Double gift = Optional.ofNullable(job.getDouble("gift")).orElse(0.0d);
            Double refundAmount = Optional.ofNullable(job.getDouble("refundAmount")).orElse(0.0d);
            totalWaterCost = totalWaterCost + waterCost;
            totalCardCost = totalCardCost + cardCost;
            totalGift = totalGift + gift;
            totalRefund = totalRefund + refundAmount;
        }
        Map map_record = new HashMap();
        map_record.put("list", rsVo);
        Map map_result = new HashMap();
        // The totals are formatted with two decimals, so 12.5 becomes "12.50".
        map_result.put("waterCost", df.format(totalWaterCost));
        map_result.put("cardCost", df.format(totalCardCost));
        map_result.put("gift", df.format(totalGift));
        map_result.put("refund", df.format(totalRefund));
        map_result.put("records", map_record);
        return map_result;
    }

    public QueryResultVo<List<VoActiveCard>> getActiveCards(QoActiveCard queryVo) {
        String activeTimeStart = queryVo.activeTimeStart;
        String activeTimeStop = queryVo.activeTimeStop;
        // The same whole-day widening is applied to the activation time bounds, changing the query
        // object in place.
        if (activeTimeStart != null) {
            activeTimeStart = activeTimeStart + " 00:00:00";
            queryVo.setActiveTimeStart(activeTimeStart);
        }
        if (activeTimeStop != null) {
            activeTimeStop = activeTimeStop + " 23:59:59";
            queryVo.setActiveTimeStop(activeTimeStop);
        }
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = this.seCardOperateMapper.getActiveCardRecordCount(params);
        QueryResultVo<List<VoActiveCard>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = this.seCardOperateMapper.getActiveCards(params);
        return rsVo;
    }

    public QueryResultVo<List<VoReissueCard>> getReissueCards(QoReissueCard queryVo) {
        String reissueCardTimeStart = queryVo.reissueCardTimeStart;
        String reissueCardTimeStop = queryVo.reissueCardTimeStop;
        // The same whole-day widening is applied to the reissue time bounds before the query is
        // generalised.
        if (reissueCardTimeStart != null) {
            reissueCardTimeStart = reissueCardTimeStart + " 00:00:00";
            queryVo.setReissueCardTimeStart(reissueCardTimeStart);
        }
        if (reissueCardTimeStop != null) {
            reissueCardTimeStop = reissueCardTimeStop + " 23:59:59";
            queryVo.setReissueCardTimeStop(reissueCardTimeStop);
        }
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = this.seCardOperateMapper.getReissueCardRecordCount(params);
        QueryResultVo<List<VoReissueCard>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = this.seCardOperateMapper.getReissueCards(params);
        return rsVo;
    }

    public QueryResultVo<List<VoOperate>> getCommonOperations(QoCommonOperate queryVo) {
        String timeStart = queryVo.getTimeStart();
        String timeStop = queryVo.getTimeStop();
        if (timeStart != null) {
            timeStart = timeStart + " 00:00:00";
            queryVo.setTimeStart(timeStart);
        }
        if (timeStop != null) {
            timeStop = timeStop + " 23:59:59";
            queryVo.setTimeStop(timeStop);
        }
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        // A null count from the mapper is treated as 0 before paging is calculated.
        Long itemTotal = Optional.ofNullable(this.seCardOperateMapper.getCommonOperationRecordCount(params)).orElse(0L);
        QueryResultVo<List<VoOperate>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = this.seCardOperateMapper.getCommonOperations(params);
        return rsVo;
    }

    public Map getReceipts(QoReceipt queryVo) {
        // Unlike the other queries, an empty string is skipped here as well as null, so a blank
        // bound is not turned into a bare time.
        if (!(queryVo.getTimeStart() == null || queryVo.getTimeStart().isEmpty())) {
            queryVo.setTimeStart(queryVo.getTimeStart() + " 00:00:00");
        }
        if (!(queryVo.getTimeStop() == null || queryVo.getTimeStop().isEmpty())) {
            queryVo.setTimeStop(queryVo.getTimeStop() + " 23:59:59");
        }
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        DecimalFormat df = new DecimalFormat("0.00");
        // The total amount comes from its own mapper call over the same filter, so it is not
        // limited to the current page.
        Double totalAmount = Optional.ofNullable(this.seCardOperateMapper.getTotalAmount(params)).orElse(0.0d);
        Long itemTotal = this.seCardOperateMapper.getReceiptsRecordCount(params);
        QueryResultVo<List<VoReceipt>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        List<VoReceipt> list = this.seCardOperateMapper.getReceipts(params);
        Map map_record = new HashMap();
        // The paging fields are copied flat into the record map next to the list, rather than
        // returning the QueryResultVo itself.
        map_record.put("itemTotal", rsVo.itemTotal);
        map_record.put("pageCurr", rsVo.pageCurr);
        map_record.put("pageSize", rsVo.pageSize);
        map_record.put("pageTotal", rsVo.pageTotal);
        map_record.put("list", list);
        Map map_result = new HashMap();
        map_result.put("totalAmount", df.format(totalAmount));
        map_result.put("records", map_record);
        return map_result;
    }

    /**
     * Returns true only when the card has at least one lost record and no replaced record. For
     * example, lost 1 and replaced 0 gives true, while lost 2 and replaced 1 gives false.
     */
    public Boolean isLostAndUnreplaced(Long cardNum) {
        Integer lostCount = this.seClientCardMapper.getLostCount(cardNum);
        Integer replacedCount = this.seClientCardMapper.getReplacedCount(cardNum);
        if (lostCount <= 0 || replacedCount != 0) {
            return false;
        }
        return true;
    }

    public Integer updateClientCard(SeClientCard po) {
        return this.seClientCardMapper.updateByPrimaryKeySelective(po);
    }

    public String getProjectNo() {
        return this.baSettingsMapper.getItemValue("projectNo");
    }

    public Double getTradeAmountByCardNo(Long cardNum) {
        return this.seCardOperateMapper.getTradeAmountByCardNo(cardNum);
    }

    /**
     * Activation is allowed when no card has this address. It is also allowed when cards exist but
     * the address-and-state count finds none of them.
     */
    public Boolean canActiveCard(String cardAddr) {
        Long cardCount = Optional.ofNullable(this.seClientCardMapper.getCountByCardAddr(cardAddr)).orElse(0L);
        if (cardCount == 0) {
            return true;
        }
        cardCount = Optional.ofNullable(this.seClientCardMapper.getCountByCardAddrAndState(cardAddr)).orElse(0L);
        if (cardCount == 0) {
            return true;
        }
        return false;
    }

    public Long getCardIdByAddr(String cardAddr) {
        return this.seClientCardMapper.getCardIdByAddr(cardAddr);
    }

    public Integer turnCardValidByAddr(String cardAddr, Integer operateType) {
        return this.seClientCardMapper.turnCardValidByAddr(cardAddr, operateType);
    }

    public Integer turnOperateValidByCardId(Long cardId, Integer operateType) {
        return this.seCardOperateMapper.turnOperateValidByCardId(cardId, operateType);
    }

    public Integer turnRechargeHistoryValidByCardId(Long cardId) {
        return this.seRechargeHistoryMapper.turnRechargeHistoryValidByCardId(cardId);
    }

    /**
     * Compares the records stored under operate types 1 and 2 for the card. Both must exist for
     * the result to be true.
     */
    public Boolean isMergeRecharge(Long cardId) {
        SeCardOperate activeCard = this.seCardOperateMapper.getCardOperate(1, cardId);
        SeCardOperate recharge = this.seCardOperateMapper.getCardOperate(2, cardId);
        if (activeCard == null || recharge == null) {
            return false;
        }
        // A recharge within 30 seconds after activation counts as part of the activation
        Duration duration = Duration.between(activeCard.getOperateDt().toInstant(), recharge.getOperateDt().toInstant());
        // Only a gap of more than 30 seconds is rejected. A type-2 record dated earlier than the
        // type-1 record gives a negative duration and passes this check.
        if (duration.toSeconds() > 30) {
            return false;
        }
        Float money = Optional.ofNullable(recharge.getMoney()).orElse(0.0f);
        Float tradeAmount = Optional.ofNullable(recharge.getTradeAmount()).orElse(0.0f);
        // The type-2 record must have a positive trade amount and zero money. For example, amount
        // 50 with money 0 passes, while money 10 fails.
        if (tradeAmount <= 0.0f || money != 0.0f) {
            return false;
        }
        return true;
    }

    /**
     * Sets the card balance from the type-2 operation record. For example, money 0, amount 50 and
     * gift 5 give a balance of 55.
     */
    public Boolean updateCard(Long cardId) {
        SeCardOperate recharge = this.seCardOperateMapper.getCardOperate(2, cardId);
        if (recharge == null) {
            return false;
        }
        Float money = Optional.ofNullable(recharge.getMoney()).orElse(0.0f);
        Float amount = Optional.ofNullable(recharge.getTradeAmount()).orElse(0.0f);
        Float gift = Optional.ofNullable(recharge.getGift()).orElse(0.0f);
        SeClientCard clientCard = new SeClientCard();
        clientCard.setId(cardId);
        clientCard.setMoney(money + amount + gift);
        clientCard.setRechargedt(recharge.getOperateDt());
        clientCard.setLastoper(LastOperateENUM.RECHARGE.getCode());
        // The selective update writes only the non-null fields set above, so the card's other
        // columns are left unchanged.
        Integer updatedRows = this.seClientCardMapper.updateByPrimaryKeySelective(clientCard);
        if (updatedRows == null || updatedRows == 0) {
            return false;
        }
        return true;
    }

    public void emptyCardBalance(Integer operateType, Long cardId) {
        SeCardOperate cardOperate = this.seCardOperateMapper.getCardOperate(operateType, cardId);
        if (cardOperate != null) {
            Float noTradeAmount = cardOperate.getNoTradeAmount();
            // The balance is zeroed only when the record's noTradeAmount is positive and the card
            // has an original card id. In every other case the card is left as it is.
            if (noTradeAmount != null && noTradeAmount > 0.0f) {
                Long originalCardId = this.seClientCardMapper.getOriginalCardIdByCardId(cardId);
                if (originalCardId != null) {
                    SeClientCard clientCard = new SeClientCard();
                    clientCard.setId(cardId);
                    clientCard.setMoney(0.0f);
                    this.seClientCardMapper.updateByPrimaryKeySelective(clientCard);
                }
            }
        }
    }

    /**
     * Marks the card cancelled with a zero balance, using the operation record's time as the
     * cancel time and the current time when that is null.
     */
    public Integer updateCancels(Integer operateType, Long cardId) {
        SeCardOperate cardOperate = this.seCardOperateMapper.getCardOperate(operateType, cardId);
        Date cancelTime = Optional.ofNullable(cardOperate.getOperateDt()).orElse(new Date());
        SeClientCard clientCard = new SeClientCard();
        clientCard.setId(cardId);
        clientCard.setCanceldt(cancelTime);
        clientCard.setMoney(0.0f);
        clientCard.setState(CardStateENUM.CANCELLED.getCode());
        clientCard.setLastoper(LastOperateENUM.CANCEL.getCode());
        return this.seClientCardMapper.updateByPrimaryKeySelective(clientCard);
    }

    public Integer updateRefund(Integer operateType, Long cardId) {
        SeCardOperate cardOperate = this.seCardOperateMapper.getCardOperate(operateType, cardId);
        // The refund time falls back to the current time when the record has no operation time.
        Date refundTime = Optional.ofNullable(cardOperate.getOperateDt()).orElse(new Date());
        Float money = cardOperate.getMoney();
        Float refund = cardOperate.getRefundAmount();
        SeClientCard clientCard = new SeClientCard();
        clientCard.setId(cardId);
        clientCard.setRefunddt(refundTime);
        // The new balance is the record's money plus its refund amount. For example, 80 plus 20
        // gives 100.
        clientCard.setMoney(money + refund);
        clientCard.setLastoper(LastOperateENUM.REFUND.getCode());
        return this.seClientCardMapper.updateByPrimaryKeySelective(clientCard);
    }

    /**
     * Sets the card balance to the operation record's money and writes the operation time into the
     * refund time column.
     */
    public Integer updateWriteBack(Integer operateType, Long cardId) {
        SeCardOperate cardOperate = this.seCardOperateMapper.getCardOperate(operateType, cardId);
        Date writeBackTime = Optional.ofNullable(cardOperate.getOperateDt()).orElse(new Date());
        Float money = cardOperate.getMoney();
        SeClientCard clientCard = new SeClientCard();
        clientCard.setId(cardId);
        clientCard.setRefunddt(writeBackTime);
        clientCard.setMoney(money);
        clientCard.setLastoper(LastOperateENUM.WRITE_BACK.getCode());
        return this.seClientCardMapper.updateByPrimaryKeySelective(clientCard);
    }
}
