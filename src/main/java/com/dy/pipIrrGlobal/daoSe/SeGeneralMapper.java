package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeGeneral;
import com.dy.pipIrrGlobal.voSe.VoGeneral;
import com.dy.pipIrrGlobal.voSe.VoTradeDetails;
import com.dy.pipIrrGlobal.voSe.VoTransactionStatistics;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.List;
import java.util.Map;

/**
 * 总账 Mapper
 */
@Mapper
public interface SeGeneralMapper {
    /** 删除当天的总账记录，返回受影响行数 */
    Integer deleteTodayGeneral();

    /** 获取尚未生成总账的操作日期列表 */
    List<Map<String, Object>> getDatesOfNotInGenerals();

    /** 根据操作日期生成当天的总账记录 */
    List<SeGeneral> getGeneralByOperateDate(String operateDate);

    /** 添加总账记录，返回受影响行数 */
    Integer insert(SeGeneral po);

    /** 根据指定条件获取总账记录数 */
    Long getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取总账记录 */
    List<VoGeneral> getGenerals(Map<String, Object> params);

    /** 按主键选择性修改总账，返回受影响行数 */
    Integer updateByPrimaryKeySelective(SeGeneral po);

    /** 根据主键获取总账 */
    SeGeneral selectByPrimaryKey(Long id);

    /** 获取指定日期、收银员、支付方式的实收金额 */
    Float getPaymentSums(@Param("tradeDate") String tradeDate, @Param("cashierId") Long cashierId, @Param("paymentId") Long paymentId);

    /** 根据指定条件获取营业报表汇总数据 */
    List<VoTransactionStatistics> getSummaries(Map<String, Object> params);

    /** 根据指定条件获取交易明细记录数 */
    Long getTradeDetailsRecordCount(Map<String, Object> params);

    /** 根据指定条件获取交易明细 */
    List<VoTradeDetails> getTradeDetails(Map<String, Object> params);
}
