package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeLoss;
import com.dy.pipIrrGlobal.voSe.VoLoss;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;
import java.util.Map;

/**
 * 挂失 Mapper
 */
@Mapper
public interface SeLossMapper {
    /** 根据指定条件获取挂失记录数 */
    Long getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取挂失记录 */
    List<VoLoss> getLosses(Map<String, Object> params);

    /** 添加挂失记录，返回受影响行数（主键回填到 po.id） */
    int insert(SeLoss po);
}
