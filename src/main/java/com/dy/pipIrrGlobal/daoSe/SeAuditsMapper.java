package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeAudits;
import org.apache.ibatis.annotations.Mapper;

/**
 * 总账审核 Mapper
 */
@Mapper
public interface SeAuditsMapper {
    /** 添加审核记录，返回受影响行数 */
    Integer insert(SeAudits po);
}
