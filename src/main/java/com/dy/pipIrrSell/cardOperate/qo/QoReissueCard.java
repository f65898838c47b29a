package com.dy.pipIrrSell.cardOperate.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * @Description:IC卡补卡查询条件
 */
@Data
@ToString(callSuper = true)
@AllArgsConstructor
@Builder
@NoArgsConstructor
@Schema(name = "IC卡补卡记录查询条件")
public class QoReissueCard extends QueryConditionVo {
    /**
     * 农户姓名
     */
    @Schema(description = "农户姓名")
    public String clientName;
    /**
     * IC卡号
     */
    @Schema(description = "IC卡号")
    public String cardNum;
    /**
     * 补卡时间_开始
     */
    @Schema(description = "补卡时间_开始")
    public String reissueCardTimeStart;
    /**
     * 补卡时间_结束
     */
    @Schema(description = "补卡时间_结束")
    public String reissueCardTimeStop;
}
