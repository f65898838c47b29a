package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeReversal;
import com.dy.pipIrrGlobal.voSe.VoReversal;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;
import java.util.Map;

/**
 * 冲正 Mapper
 */
@Mapper
public interface SeReversalMapper {
    /** 根据指定条件获取冲正记录数 */
    Long getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取冲正记录 */
    List<VoReversal> getReversals(Map<String, Object> params);

    /** 添加冲正记录，返回受影响行数（主键回填到 po.id） */
    int insert(SeReversal po);
}
