/*
 * Wraps the virtual-card, recharge, refund, refund-item and client mappers behind one Spring
 * service used by the controllers, with most methods passing straight through to a single mapper
 * call. A recharge is a two-step flow: insertVCRecharge records an unpaid order carrying the
 * card's balance at that moment, and updateVCRecharge later marks the order paid and adds the
 * amount to the card inside one transaction. Refund numbers are built per order by appending a
 * two-digit sequence. Recharge records are paged by counting first and then querying with the same
 * parameter map.
 */
package com.dy.pipIrrSell.virtualCard;

import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoSe.SeClientMapper;
import com.dy.pipIrrGlobal.daoSe.SeVcRechargeMapper;
import com.dy.pipIrrGlobal.daoSe.SeVcRefundItemMapper;
import com.dy.pipIrrGlobal.daoSe.SeVcRefundMapper;
import com.dy.pipIrrGlobal.daoSe.SeVirtualCardMapper;
import com.dy.pipIrrGlobal.pojoSe.SeVcRecharge;
import com.dy.pipIrrGlobal.pojoSe.SeVcRefund;
import com.dy.pipIrrGlobal.pojoSe.SeVcRefundItem;
import com.dy.pipIrrGlobal.pojoSe.SeVirtualCard;
import com.dy.pipIrrGlobal.voSe.VoOrders;
import com.dy.pipIrrGlobal.voSe.VoVcRecharge;
import com.dy.pipIrrGlobal.voSe.VoVirtualCard;
import com.dy.pipIrrSell.result.SellResultCode;
import com.dy.pipIrrSell.virtualCard.dto.DtoVcRecharge;
import com.dy.pipIrrSell.virtualCard.dto.DtoVirtualCard;
import com.dy.pipIrrSell.virtualCard.enums.LastOperateENUM;
import com.dy.pipIrrSell.virtualCard.enums.OrderStateENUM;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class VirtualCardSv {
    
    private static final Logger log = LoggerFactory.getLogger(VirtualCardSv.class);
    
    @Autowired
    private SeVirtualCardMapper seVirtualCardMapper;
    @Autowired
    private SeVcRechargeMapper seVcRechargeMapper;
    @Autowired
    private SeVcRefundMapper seVcRefundMapper;
    @Autowired
    private SeVcRefundItemMapper seVcRefundItemMapper;
    @Autowired
    private SeClientMapper seClientMapper;
    
    
    /**
     * Balance threshold read from the vc.alarmValue property; it is only passed into the card-list
     * query, where the mapper decides how it is used.
     */
    @Value("${vc.alarmValue}")
    private Integer alarmValue;

    public Long getAreaCodeById(Long clientId){
        return seClientMapper.getAreaCodeById(clientId);
    }

    public List<VoVirtualCard> getVCs(Long clientId) {
        return seVirtualCardMapper.getVCs(alarmValue,clientId);
    }

    public VoVirtualCard getVcById(Long vcId) {
        return seVirtualCardMapper.getVcById(vcId);
    }

    /**
     * Relies on the mapper writing the generated id into po during insert; the value returned is
     * that id.
     */
    public Long insertVirtualCard(SeVirtualCard po) {
        seVirtualCardMapper.insert(po);
        return po.getId();
    }
    /**
     * Package-private, so it is reachable from the controller in this package; it yields the
     * highest card number for an area, or null when there is none.
     */
    String getVcCardNumOfMax(String areaCode){
        return seVirtualCardMapper.getVcCardNumOfMax(areaCode);
    }


    public Integer updateVirtualCard(SeVirtualCard po) {
        return seVirtualCardMapper.updateByPrimaryKeySelective(po);
    }


    public SeVirtualCard selectVirtualCardById(Long virtualId) {
        return seVirtualCardMapper.selectByPrimaryKey(virtualId);
    }

    /**
     * 虚拟卡充值记录接口
     */
    public BaseResponse<Boolean> insertVCRecharge(DtoVirtualCard po) {
        String orderNumber = po.getOrderNumber();
        Long virtualId = po.getVirtualId();
        Long clientId = po.getClientId();
        Double rechargeAmount = po.getRechargeAmount();
        // The card must exist before an order is recorded, and its balance at this moment is
        // copied into the order as the pre-recharge amount.
        SeVirtualCard seVirtualCard = seVirtualCardMapper.selectByPrimaryKey(virtualId);
        if (seVirtualCard == null) {
            return BaseResponseUtils.buildFail(SellResultCode.NO_ACCOUNT.getMessage());
        }
        Double money = seVirtualCard.getMoney();
        SeVcRecharge seVcRecharge = new SeVcRecharge();
        seVcRecharge.setVcId(virtualId);
        seVcRecharge.setClientId(clientId);
        seVcRecharge.setMoney(money);
        seVcRecharge.setOrderNumber(orderNumber);
        seVcRecharge.setRechargeAmount(rechargeAmount);
        seVcRecharge.setOrderTime(new Date());
        // Orders start unpaid; updateVCRecharge switches them to paid once payment is confirmed.
        seVcRecharge.setOrderState(OrderStateENUM.NON_PAYMENT.getCode());
        Integer rec = seVcRechargeMapper.insert(seVcRecharge);
        if (rec == null) {
            return BaseResponseUtils.buildFail(SellResultCode.RECHARGE_FAIL.getMessage());
        }
        return BaseResponseUtils.buildSuccess(true);
    }

    public SeVcRecharge getVCRechargeByorderNumber(String orderNumber) {
        return seVcRechargeMapper.getVCRechargeByorderNumber(orderNumber);
    }

    /**
     * Both updates run in one transaction, and any exception rolls back the recharge record and
     * the card together.
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Boolean> updateVCRecharge(String orderNumber, Date rechargeTime) {
        //获取充值记录详情
        SeVcRecharge seVcRecharge = seVcRechargeMapper.getVCRechargeByorderNumber(orderNumber);
        if (seVcRecharge == null) {
            return BaseResponseUtils.buildFail(SellResultCode.RECHARGE_NOT_EXIST.getMessage());
        }
        Long virtualId = seVcRecharge.getVcId();
        Double money = seVcRecharge.getMoney();
        Double rechargeAmount = seVcRecharge.getRechargeAmount();
        // The balance after recharge comes from the snapshot stored when the order was created,
        // e.g. 10.0 stored plus 5.0 recharged gives 15.0, whatever the card holds now.
        Double afterRecharge = money + rechargeAmount;
        //修改充值记录，更新字段：充值后余额/充值时间/充值状态 三个字段
        seVcRecharge.setAfterRecharge(afterRecharge);
        seVcRecharge.setRechargeTime(rechargeTime);
        seVcRecharge.setOrderState(OrderStateENUM.PAID.getCode());
        Integer rec = seVcRechargeMapper.updateByPrimaryKeySelective(seVcRecharge);
        if (rec == null) {
            return BaseResponseUtils.buildFail(SellResultCode.RECHARGE_FAIL.getMessage());
        }

        //修改虚拟卡账户上余额信息，更新字段：余额/上次操作/上次操作时间
        SeVirtualCard seVirtualCard = seVirtualCardMapper.selectByPrimaryKey(virtualId);
        if (seVirtualCard == null) {
            // Returning a failure does not throw, so the transaction is marked rollback-only
            // explicitly; without it the order already updated as paid would be committed with no
            // card credited.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponseUtils.buildFail(SellResultCode.VIRTUAL_CARD_NOT_EXIST.getMessage());
        }
        // The card is credited from its current stored balance, so this value and afterRecharge
        // differ if the balance changed after the order was created.
        seVirtualCard.setMoney(seVirtualCard.getMoney() + rechargeAmount);
        seVirtualCard.setLastOperate(LastOperateENUM.RECHARGE.getCode());
        seVirtualCard.setLastOperateTime(new Date());
        Integer rec2 = seVirtualCardMapper.updateByPrimaryKeySelective(seVirtualCard);
        if (rec2 == null) {
            return BaseResponseUtils.buildFail(SellResultCode.RECHARGE_FAIL.getMessage());
        }
        return BaseResponseUtils.buildSuccess(true);
    }


    /**
     * Overload that updates only the non-null fields of an existing recharge record and leaves the
     * card untouched.
     */
    public Integer updateVCRecharge(SeVcRecharge po) {
        return seVcRechargeMapper.updateByPrimaryKeySelective(po);
    }

    public List<VoOrders> selectOrders(Long virtualId) {
        List<VoOrders> rsVo = seVcRechargeMapper.getOrders(virtualId);
        return rsVo;
    }

    public SeVcRefund selectRefundByRefundId(Long refundId) {
        return seVcRefundMapper.selectByPrimaryKey(refundId);
    }


    public Long addRefund(SeVcRefund po) {
        seVcRefundMapper.insert(po);
        return po.getId();
    }

    public Integer updateRefund(SeVcRefund po) {
        return seVcRefundMapper.updateByPrimaryKeySelective(po);
    }

    /**
     * Returns the refund amounts recorded against the given order number as integers, as produced
     * by the mapper.
     */
    public List<Integer> selectRefundAmount(String orderNumber) {
        List<Integer> rsVo = seVcRefundMapper.getRefundAmount(orderNumber);
        return rsVo;
    }

    public Long addRefundItem(SeVcRefundItem po) {
        seVcRefundItemMapper.insert(po);
        // Returns the refund id carried on the item, not a key generated for the item itself.
        return po.getRefundId();
    }


    public Integer updateRefundItem(SeVcRefundItem po) {
        return seVcRefundItemMapper.updateByPrimaryKeySelective(po);
    }

    /**
     * 生成退款申请号
     */
    public String generateRefundNumber(String orderNumber) {
        // The latest refund number issued for this order, or null when none exists.
        String refundNumber = seVcRefundItemMapper.getLastRefundNumber(orderNumber);
        if (refundNumber == null) {
            // The first refund for an order gets suffix 01, e.g. order X gives X01.
            refundNumber = orderNumber + "01";
            return refundNumber;
        }else {
            // The suffix after the order number is parsed and incremented, e.g. X03 becomes X04;
            // %02d pads to at least two digits, so values above 99 grow longer.
            String newRefundNumber = orderNumber + String.format("%02d", Integer.parseInt(refundNumber.substring(orderNumber.length()).trim()) + 1);
            return newRefundNumber;
        }
    }

    /**
     * 根据订单号获取充值金额
     */
    public Double getRechargeAmountByOrderNumber(String orderNumber) {
        return seVcRechargeMapper.getRechargeAmountByOrderNumber(orderNumber);
    }

    /**
     * 获取未退款的申请数
     */
    public Integer getNoRefundedCount(String refundNumber) {
        return seVcRefundItemMapper.getNoRefundedCount(refundNumber);
    }

    /**
     * 根据退款编号获取refundId
     */
    public Long getRefundIdByRefundNumber(String refundNumber) {
        return seVcRefundItemMapper.getRefundIdByRefundNumber(refundNumber);
    }

    public QueryResultVo<List<VoVcRecharge>> getVcRechargeRecords(DtoVcRecharge dtoVcRecharge) {
        // Converts the DTO's properties into a map, so the count query and the list query read the
        // same filter and paging keys.
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(dtoVcRecharge);
        Long itemTotal = seVirtualCardMapper.getRechargeRecordCount(params);
        QueryResultVo<List<VoVcRecharge>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = dtoVcRecharge.pageSize;
        rsVo.pageCurr = dtoVcRecharge.pageCurr;
        // The total and the params map are handed to calculateAndSet before the list query, which
        // then runs with that same map.
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = seVirtualCardMapper.getVcRechargeRecords(params);
        return rsVo;
    }

}
