package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeCardOperate;
import com.dy.pipIrrGlobal.voSe.VoActiveCard;
import com.dy.pipIrrGlobal.voSe.VoOperate;
import com.dy.pipIrrGlobal.voSe.VoReceipt;
import com.dy.pipIrrGlobal.voSe.VoRecharge;
import com.dy.pipIrrGlobal.voSe.VoRechargeNew;
import com.dy.pipIrrGlobal.voSe.VoRefund;
import com.dy.pipIrrGlobal.voSe.VoReissueCard;
import com.dy.pipIrrGlobal.voSe.VoTradeDetails;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.List;
import java.util.Map;

/**
 * 水卡操作 Mapper
 */
@Mapper
public interface SeCardOperateMapper {
    /** 添加水卡操作记录，返回受影响行数（主键回填到 po.id） */
    int insert(SeCardOperate po);

    /** 根据指定条件获取充值记录数 */
    Long getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取充值记录 */
    List<VoRecharge> getRecharges(Map<String, Object> params);

    /** 根据指定条件获取充值记录数（新） */
    Long getRechargesCountNew(Map<String, Object> params);

    /** 根据指定条件获取充值记录（新） */
    List<VoRechargeNew> getRechargesNew(Map<String, Object> params);

    /** 根据指定条件获取返还记录数 */
    Long getRefundsCount(Map<String, Object> params);

    /** 根据指定条件获取返还记录 */
    List<VoRefund> getRefunds(Map<String, Object> params);

    /** 根据指定条件获取交易明细记录数 */
    Long getTransactionRecordCount(Map<String, Object> params);

    /** 根据指定条件获取交易明细 */
    List<VoTradeDetails> getTransactions(Map<String, Object> params);

    /** 根据指定条件获取开卡记录数 */
    Long getActiveCardRecordCount(Map<String, Object> params);

    /** 根据指定条件获取开卡记录 */
    List<VoActiveCard> getActiveCards(Map<String, Object> params);

    /** 根据指定条件获取补卡记录数 */
    Long getReissueCardRecordCount(Map<String, Object> params);

    /** 根据指定条件获取补卡记录 */
    List<VoReissueCard> getReissueCards(Map<String, Object> params);

    /** 根据指定条件获取销卡、挂失、冲正、解锁等通用操作记录数 */
    Long getCommonOperationRecordCount(Map<String, Object> params);

    /** 根据指定条件获取销卡、挂失、冲正、解锁等通用操作记录 */
    List<VoOperate> getCommonOperations(Map<String, Object> params);

    /** 根据指定条件获取收据总金额 */
    Double getTotalAmount(Map<String, Object> params);

    /** 根据指定条件获取收据记录数 */
    Long getReceiptsRecordCount(Map<String, Object> params);

    /** 根据指定条件获取收据列表 */
    List<VoReceipt> getReceipts(Map<String, Object> params);

    /** 根据水卡编号获取交易金额合计 */
    Double getTradeAmountByCardNo(Long cardNum);

    /** 根据水卡ID和操作类型将未生效的操作记录设为有效，返回受影响行数 */
    Integer turnOperateValidByCardId(@Param("cardId") Long cardId, @Param("operateType") Integer operateType);

    /** 根据操作类型和水卡ID获取最新一条操作记录 */
    SeCardOperate getCardOperate(@Param("operateType") Integer operateType, @Param("cardId") Long cardId);
}
