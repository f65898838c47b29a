package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeRecharge;
import com.dy.pipIrrGlobal.voSe.VoRecharge;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;
import java.util.Map;

/**
 * 充值 Mapper
 */
@Mapper
public interface SeRechargeMapper {
    /** 根据指定条件获取充值记录数 */
    Long getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取充值记录 */
    List<VoRecharge> getRecharges(Map<String, Object> params);

    /** 添加充值记录，返回受影响行数（主键回填到 po.id） */
    int insert(SeRecharge po);

    /** 根据水卡ID删除充值记录，返回受影响行数 */
    Integer deleteByCardId(Long cardId);

    /** 根据水卡ID获取充值记录 */
    SeRecharge selectByCardId(Long cardId);
}
