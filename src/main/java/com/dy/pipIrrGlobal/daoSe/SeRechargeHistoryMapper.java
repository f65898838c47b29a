package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeRechargeHistory;
import org.apache.ibatis.annotations.Mapper;

/**
 * 充值历史 Mapper
 */
@Mapper
public interface SeRechargeHistoryMapper {
    /** 添加充值历史记录，返回受影响行数（主键回填到 po.id） */
    int insert(SeRechargeHistory po);

    /** 根据水卡ID将未生效的充值历史记录设为有效，返回受影响行数 */
    Integer turnRechargeHistoryValidByCardId(Long cardId);
}
