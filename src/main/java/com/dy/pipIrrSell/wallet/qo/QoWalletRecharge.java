/*
 * Holds the recharge query conditions: wallet id, client name, and a start and stop date that
 * getWalletRecharges widens to full days, added to the inherited paging fields.
 */
package com.dy.pipIrrSell.wallet.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
@Schema(name="电子钱包充值查询条件")
public class QoWalletRecharge extends QueryConditionVo {
    @Schema(description = "电子钱包账户ID")
    public Long walletId;
    @Schema(description = "农户姓名")
    public String clientName;
    @Schema(description = "充值机时间_开始")
    public String timeStart;
    @Schema(description = "充值机时间_结束")
    public String timeStop;
}
