package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeRefund;
import com.dy.pipIrrGlobal.voSe.VoWalletRefund;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;
import java.util.Map;

/**
 * 钱包退款 Mapper
 */
@Mapper
public interface SeRefundMapper {
    /** 添加退款申请，返回受影响行数（主键回填到 po.id） */
    int insert(SeRefund po);

    /** 根据钱包ID获取未退款的申请记录 */
    SeRefund getRefundByWallerId(Long walletId);

    /** 按主键选择性修改退款记录，返回受影响行数 */
    Integer updateByPrimaryKeySelective(SeRefund po);

    /** 根据指定条件获取退款记录数 */
    Long getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取退款记录 */
    List<VoWalletRefund> getWalletRefunds(Map<String, Object> params);

    /** 获取指定日期的退款合计 */
    Double getRefundSum(String tradeDate);
}
