package com.dy.pipIrrGlobal.daoRm;

import com.dy.pipIrrGlobal.voRm.VoExpend;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;
import java.util.Map;

/**
 * 开关阀历史 Mapper
 */
@Mapper
public interface RmOpenCloseValveHistoryMapper {
    /** 根据指定条件获取消费记录数 */
    Long getExpendsCount(Map<String, Object> params);

    /** 根据指定条件获取消费记录 */
    List<VoExpend> getExpends(Map<String, Object> params);
}
