package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeWalletRecharge;
import com.dy.pipIrrGlobal.voSe.VoWalletRecharge;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;
import java.util.Map;

/**
 * 钱包充值 Mapper
 */
@Mapper
public interface SeWalletRechargeMapper {
    /** 添加钱包充值记录，返回受影响行数（主键回填到 po.id） */
    int insert(SeWalletRecharge po);

    /** 根据指定条件获取钱包充值记录数 */
    Long getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取钱包充值记录 */
    List<VoWalletRecharge> getWalletRecharges(Map<String, Object> params);

    /** 获取指定日期的钱包充值合计 */
    Double getRechargeSum(String tradeDate);
}
