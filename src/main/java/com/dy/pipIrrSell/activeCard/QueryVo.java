/*
 * Holds the filter conditions for searching IC card opening records, on top of the common
 * conditions inherited from QueryConditionVo.
 */
package com.dy.pipIrrSell.activeCard;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Equality ignores the inherited conditions, while toString still prints them.
 */
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Schema(name = "IC卡开卡记录查询条件")
public class QueryVo extends QueryConditionVo {
    /**
     * 1 selects openings and 2 selects reissues, as the schema text states.
     */
    @Schema(description = "操作类型 1-开卡，2-补卡")
    private Byte operateType;

    @Schema(description = "农户姓名")
    public String clientName;

    @Schema(description = "IC卡号")
    public String cardNum;

    @Schema(description = "卡片状态")
    private Byte state;

    @Schema(description = "开卡时间_开始")
    public String activeTimeStart;

    @Schema(description = "开卡时间_结束")
    public String activeTimeStop;

}
