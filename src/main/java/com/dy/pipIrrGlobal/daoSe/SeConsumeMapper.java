package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeConsume;
import com.dy.pipIrrGlobal.voSe.VoWalletConsume;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;
import java.util.Map;

/**
 * 钱包消费 Mapper
 */
@Mapper
public interface SeConsumeMapper {
    /** 添加消费记录，返回受影响行数（主键回填到 po.id） */
    int insert(SeConsume po);

    /** 根据农户ID获取农户姓名、编号、钱包余额及消费合计 */
    Map<String, Object> getWalletConsumeSum(Long clientId);

    /** 根据指定条件获取消费记录数 */
    Long getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取消费记录 */
    List<VoWalletConsume> getWalletConsumes(Map<String, Object> params);
}
