/*
 * Holds receipt search filters (a transaction ID, a farmer name and a time range given as start
 * and stop strings) on top of what QueryConditionVo carries.
 */
package com.dy.pipIrrSell.cardOperate.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * @Description:收据查询条件
 */
@Schema(name = "收据查询条件")
@Data
public class QoReceipt extends QueryConditionVo {
    @Schema(description = "交易ID")
    public Long operateId;
    @Schema(description = "农户姓名")
    public String clientName;
    @Schema(description = "充值机时间_开始")
    public String timeStart;
    @Schema(description = "充值机时间_结束")
    public String timeStop;
    /**
     * Boxed, so it can also be null as well as true or false.
     */
    public Boolean onlyGift;
    public String cashierId;
}
