package com.dy.pipIrrGlobal.daoBa;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统设置 Mapper
 */
@Mapper
public interface BaSettingsMapper {
    /** 根据设置项名称获取设置值 */
    String getItemValue(String itemName);
}
