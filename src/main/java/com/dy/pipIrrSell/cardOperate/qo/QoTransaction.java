package com.dy.pipIrrSell.cardOperate.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * @Description:交易明细查询条件
 */
@Schema(name = "交易明细查询条件")
@Data
@ToString(callSuper = true)
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class QoTransaction extends QueryConditionVo {
    /**
     * 村ID
     */
    @Schema(description = "村ID")
    public Long villageId;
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
    /**
     * 收银员ID
     */
    @Schema(description = "收银员ID")
    public Long cashierId;
}
