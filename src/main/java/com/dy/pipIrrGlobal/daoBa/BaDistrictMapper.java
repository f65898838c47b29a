package com.dy.pipIrrGlobal.daoBa;

import org.apache.ibatis.annotations.Mapper;

import java.util.Map;

/**
 * 行政区划 Mapper
 */
@Mapper
public interface BaDistrictMapper {
    /** 根据村ID获取省、市、县、镇、村的ID、编号和名称 */
    Map<String, Object> getDistrictsByVillageId(Long villageId);
}
