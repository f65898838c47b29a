package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeVcRefundItem;
import org.apache.ibatis.annotations.Mapper;

/**
 * 虚拟卡退款明细 Mapper
 */
@Mapper
public interface SeVcRefundItemMapper {
    /** 添加退款明细，返回受影响行数 */
    int insert(SeVcRefundItem po);

    /** 按主键选择性修改退款明细，返回受影响行数 */
    Integer updateByPrimaryKeySelective(SeVcRefundItem po);

    /** 根据订单号获取最后一个退款编号 */
    String getLastRefundNumber(String orderNumber);

    /** 根据退款编号获取未退款的申请数 */
    Integer getNoRefundedCount(String refundNumber);

    /** 根据退款编号获取退款ID */
    Long getRefundIdByRefundNumber(String refundNumber);
}
