package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeClientTemp;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;

/**
 * 农户导入临时表 Mapper
 */
@Mapper
public interface SeClientTempMapper {
    /** 根据镇名称获取待导入的农户列表 */
    List<SeClientTemp> getClientsByTownName(String townName);
}
