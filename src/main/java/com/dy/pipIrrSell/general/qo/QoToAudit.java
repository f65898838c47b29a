package com.dy.pipIrrSell.general.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * <p>
 * 待审核交易汇总条件
 * </p>
 *
 *
 */
@Schema(name = "待审核交易汇总查询条件")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class QoToAudit extends QueryConditionVo {
    /**
     * 交易日期
     **/
    @Schema(description = "交易日期")
    public String tradeDate;

    /**
     * 收银员ID
     **/
    @Schema(description = "收银员ID")
    public Long cashierId;
}
