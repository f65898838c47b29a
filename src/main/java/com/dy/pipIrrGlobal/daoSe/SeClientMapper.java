package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeClient;
import com.dy.pipIrrGlobal.voSe.VoClient;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;
import java.util.Map;

/**
 * 农户 Mapper
 */
@Mapper
public interface SeClientMapper {
    /** 根据农户编号获取区划编码 */
    Long getAreaCodeByNum(String clientNum);

    /** 根据农户ID获取区划编码 */
    Long getAreaCodeById(Long clientId);

    /** 根据农户编号获取农户ID */
    Long getClientIdByNum(String clientNum);

    /** 根据指定条件获取农户ID列表（调用方以其长度作为记录数） */
    List<Long> getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取农户列表 */
    List<VoClient> getClients(Map<String, Object> params);

    /** 根据主键获取农户 */
    SeClient selectByPrimaryKey(Long id);

    /** 添加农户，返回受影响行数 */
    Integer insertSelective(SeClient po);

    /** 根据8位区划编码获取最大的农户编号 */
    String getClientNumOfMax(String district8);

    /** 根据主键删除农户，返回受影响行数 */
    Integer deleteClientById(Long id);

    /** 按主键修改农户，返回受影响行数 */
    Integer updateByPrimaryKey(SeClient po);

    /** 根据农户ID获取村ID */
    Long getVillageIdById(Long id);

    /** 获取最大的虚拟卡ID */
    Long getMaxVirtualId();

    /** 获取用水类型列表 */
    List<Map<String, Object>> getWaterTypes();

    /** 根据电话号码获取农户ID */
    Long getClientIdByPhone(String phoneNumber);
}
