package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeActiveCard;
import com.dy.pipIrrGlobal.voSe.VoActiveCard;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;
import java.util.Map;

/**
 * 开卡 Mapper
 */
@Mapper
public interface SeActiveCardMapper {
    /** 根据指定条件获取开卡记录数 */
    Long getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取开卡记录 */
    List<VoActiveCard> getActiveCards(Map<String, Object> params);

    /** 添加开卡记录，返回受影响行数（主键回填到 po.id） */
    int insert(SeActiveCard po);
}
