/*
 * A single query shape serves several record kinds, selected by operateType, with the inherited
 * fields kept out of equals and hashCode.
 */
package com.dy.pipIrrSell.cardOperate.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 解锁、挂失、冲正、补卡记录Qo
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Schema(name = "IC卡挂失记录查询条件")
public class QoCommonOperate extends QueryConditionVo {
        /**
         * This is an Integer while OperateTypeENUM codes are Byte, so matching needs a conversion,
         * e.g. UNLOCK code 8 via intValue().
         */
        @Schema(description = "操作类型")
        public Integer operateType;
        @Schema(description = "农户姓名")
        public String clientName;

        /**
         * The card number is a Long here, unlike the String in the other query types.
         */
        @Schema(description = "水卡编号")
        public Long cardNum;

        @Schema(description = "挂失时间_开始")
        public String timeStart;

        @Schema(description = "挂失时间_结束")
        public String timeStop;


}
