package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeWallet;
import com.dy.pipIrrGlobal.voSe.VoWallet;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;
import java.util.Map;

/**
 * 钱包 Mapper
 */
@Mapper
public interface SeWalletMapper {
    /** 根据农户ID获取钱包（可以为null） */
    SeWallet getWalletByClientId(Long clientId);

    /** 添加钱包，返回受影响行数（主键回填到 po.id） */
    int insert(SeWallet po);

    /** 按主键选择性修改钱包，返回受影响行数 */
    Integer updateByPrimaryKeySelective(SeWallet po);

    /** 根据指定条件获取钱包记录数 */
    Long getRecordCount(Map<String, Object> params);

    /** 根据指定条件获取钱包列表 */
    List<VoWallet> getWallets(Map<String, Object> params);
}
