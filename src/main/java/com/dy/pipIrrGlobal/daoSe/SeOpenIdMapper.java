package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeOpenId;
import org.apache.ibatis.annotations.Mapper;

/**
 * 微信OpenId Mapper
 */
@Mapper
public interface SeOpenIdMapper {
    /** 添加OpenId记录，返回受影响行数（主键回填到 po.id） */
    int insert(SeOpenId po);

    /** 根据主键获取OpenId记录 */
    SeOpenId selectByPrimaryKey(Long sessionId);
}
