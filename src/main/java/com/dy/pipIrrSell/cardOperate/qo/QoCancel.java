/*
 * Query conditions for cancellation records: farmer name, card number and a time range, all as
 * strings, with equality ignoring inherited fields.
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
* 注销 记录Qo
*/
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Schema(name = "IC卡注销记录查询条件")
public class QoCancel extends QueryConditionVo {

        @Schema(description = "农户姓名")
        public String clientName;

        @Schema(description = "水卡编号")
        public String cardNum;
        /**
         * No format is checked on timeStart or timeStop, and either may be left null.
         */
        @Schema(description = "注销时间_开始")
        public String timeStart;

        @Schema(description = "注销时间_结束")
        public String timeStop;


}
