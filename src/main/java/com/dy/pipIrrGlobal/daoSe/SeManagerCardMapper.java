package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeManagerCard;
import org.apache.ibatis.annotations.Mapper;

/**
 * 管理卡 Mapper
 */
@Mapper
public interface SeManagerCardMapper {
    /** 根据区划编码获取最大的管理卡编号 */
    String getManagerCardNumOfMax(String areaCode);

    /** 添加管理卡，返回受影响行数（主键回填到 po.id） */
    int insert(SeManagerCard po);
}
