/*
 * Holds the query conditions shared by the wallet, consume and refund listings: client name,
 * client id and refund status, alongside the inherited pageSize and pageCurr.
 */
package com.dy.pipIrrSell.wallet.qo;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
@Schema(name="电子钱包账户查询条件")
public class QueryVo extends QueryConditionVo {
    @Schema(description = "农户姓名")
    public String clientName;
    @Schema(description = "农户ID")
    public Long clientId;
    @Schema(description = "退款状态")
    public Integer refundStatus;
}
