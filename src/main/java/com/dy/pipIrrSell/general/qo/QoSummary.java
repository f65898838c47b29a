package com.dy.pipIrrSell.general.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * <p>
 * 交易汇总条件
 * </p>
 *
 */
@Schema(name = "交易汇总查询条件")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class QoSummary extends QueryConditionVo {
    /**
     * 查询起始日期
     **/
    @Schema(description = "查询起始日期")
    @NotBlank(message = "查询起始日期不能为空")
    public String timeStart;

    /**
     * 查询截止日期
     **/
    @Schema(description = "查询截止日期")
    @NotBlank(message = "查询截止日期不能为空")
    public String timeStop;

    /**
     * 收银员ID
     **/
    @Schema(description = "收银员ID")
    @NotNull(message = "收银员不能为空")
    public Long cashierId;

}
