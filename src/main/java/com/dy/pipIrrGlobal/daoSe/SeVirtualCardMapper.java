package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeVirtualCard;
import com.dy.pipIrrGlobal.voSe.VoVcRecharge;
import com.dy.pipIrrGlobal.voSe.VoVirtualCard;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.List;
import java.util.Map;

/**
 * 虚拟卡 Mapper
 */
@Mapper
public interface SeVirtualCardMapper {
    /** 根据农户ID获取虚拟卡列表（含余额报警标志） */
    List<VoVirtualCard> getVCs(@Param("alarmValue") Integer alarmValue, @Param("clientId") Long clientId);

    /** 根据虚拟卡ID获取虚拟卡 */
    VoVirtualCard getVcById(Long vcId);

    /** 添加虚拟卡，返回受影响行数（主键回填到 po.id） */
    int insert(SeVirtualCard po);

    /** 根据区划编码获取最大的虚拟卡编号 */
    String getVcCardNumOfMax(String areaCode);

    /** 按主键选择性修改虚拟卡，返回受影响行数 */
    Integer updateByPrimaryKeySelective(SeVirtualCard po);

    /** 根据主键获取虚拟卡 */
    SeVirtualCard selectByPrimaryKey(Long id);

    /** 根据指定条件获取虚拟卡充值记录数 */
    Long getRechargeRecordCount(Map<String, Object> params);

    /** 根据指定条件获取虚拟卡充值记录 */
    List<VoVcRecharge> getVcRechargeRecords(Map<String, Object> params);
}
