package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeVcRefund;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;

/**
 * 虚拟卡退款 Mapper
 */
@Mapper
public interface SeVcRefundMapper {
    /** 根据主键获取退款记录 */
    SeVcRefund selectByPrimaryKey(Long refundId);

    /** 添加退款记录，返回受影响行数（主键回填到 po.id） */
    int insert(SeVcRefund po);

    /** 按主键选择性修改退款记录，返回受影响行数 */
    Integer updateByPrimaryKeySelective(SeVcRefund po);

    /** 根据订单号获取退款金额列表 */
    List<Integer> getRefundAmount(String orderNumber);
}
