package com.dy.pipIrrSell.cardOperate.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * @Description:交易汇总查询条件
 */
@Data
@ToString(callSuper = true)
@AllArgsConstructor
@Builder
@NoArgsConstructor
@Schema(name = "交易汇总查询条件")
public class QoTransactionStatistics extends QueryConditionVo {
    /**
     * 交易查询起始时间
     */
    @Schema(description = "交易查询起始时间")
    public String operateTimeStart;
    /**
     * 交易查询结束时间
     */
    @Schema(description = "交易查询结束时间")
    public String operateTimeStop;
}
