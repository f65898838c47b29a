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
 * 总账查询条件
 * </p>
 *
 *
 */
@Schema(name = "总账查询条件")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class QoGeneral extends QueryConditionVo {
    /**
     * 收银员姓名
     */
    @Schema(description = "收银员姓名")
    public String cashierName;
/**
 * 交易查询起始日期
 **/
@Schema(description = "交易查询起始日期")
public String operateDateStart;

/**
 * 交易查询截止日期
 **/
@Schema(description = "交易查询截止日期")
public String operateDateStop;

    /**
     * 审核状态
     */
    @Schema(description = "审核状态")
    private Byte auditStatus;
}
