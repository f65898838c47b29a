package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeVcRecharge;
import com.dy.pipIrrGlobal.voSe.VoOrders;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;

/**
 * 虚拟卡充值 Mapper
 */
@Mapper
public interface SeVcRechargeMapper {
    /** 添加虚拟卡充值记录，返回受影响行数（主键回填到 po.id） */
    Integer insert(SeVcRecharge po);

    /** 根据订单号获取虚拟卡充值记录 */
    SeVcRecharge getVCRechargeByorderNumber(String orderNumber);

    /** 按主键选择性修改虚拟卡充值记录，返回受影响行数 */
    Integer updateByPrimaryKeySelective(SeVcRecharge po);

    /** 根据虚拟卡ID获取订单列表 */
    List<VoOrders> getOrders(Long virtualId);

    /** 根据订单号获取充值金额 */
    Double getRechargeAmountByOrderNumber(String orderNumber);
}
