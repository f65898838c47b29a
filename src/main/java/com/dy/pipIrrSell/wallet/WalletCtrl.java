/*
 * Handles a per-client electronic wallet over REST: opening one wallet, recharging it, paying for
 * water use, applying for a refund, auditing that refund, and listing paged records. Each write
 * endpoint first loads the wallet through WalletSv by client id and fails if there is none. It
 * then works out the new balance, updates the wallet row, and only after that inserts the matching
 * recharge, consume or refund record. A null or zero result from any service write becomes a
 * failure response. The four money endpoints are @Transactional and roll back on any exception,
 * while the query endpoints turn exceptions into exception responses.
 */
package com.dy.pipIrrSell.wallet;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoSe.SeConsume;
import com.dy.pipIrrGlobal.pojoSe.SeRefund;
import com.dy.pipIrrGlobal.pojoSe.SeWallet;
import com.dy.pipIrrGlobal.pojoSe.SeWalletRecharge;
import com.dy.pipIrrGlobal.voSe.VoActiveCard;
import com.dy.pipIrrGlobal.voSe.VoWallet;
import com.dy.pipIrrGlobal.voSe.VoWalletRecharge;
import com.dy.pipIrrGlobal.voSe.VoWalletRefund;
import com.dy.pipIrrSell.result.SellResultCode;
import com.dy.pipIrrSell.wallet.enums.LastOperateENUM;
import com.dy.pipIrrSell.wallet.enums.RefundStatusENUM;
import com.dy.pipIrrSell.wallet.qo.QoWalletRecharge;
import com.dy.pipIrrSell.wallet.qo.QueryVo;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 电子钱包管理
 */
@Tag(name = "电子钱包管理", description = "电子钱包管理")
@RestController
@RequestMapping(path = "wallet")
@Validated
public class WalletCtrl {
  /**
   * Used only by the query endpoints, which log a caught exception before returning its message.
   */
  private static final Logger log = LoggerFactory.getLogger(WalletCtrl.class);
  /**
   * Set once by the constructor; every read and write in this controller goes through this
   * service.
   */
  private final WalletSv walletSv;

  /**
   * 注册电子钱包
   *
   * @param clientId 客户id
   * @return BaseResponse<Boolean>
   */
  @Operation(summary = "注册电子钱包", description = "注册电子钱包")
  @ApiResponses(value = {
      @ApiResponse(responseCode = "0001",
          description = "操作结果：true：成功，false：失败（BaseResponse.content）",
          content = {
              @Content(mediaType = "application/json",
                  schema = @Schema(implementation = Boolean.class))
          }
      )
  })
  @PostMapping(path = "add_wallet")
  @SsoAop
  public BaseResponse<Boolean> addWallet(
      @RequestParam("clientId") @NotNull(message = "农户编号不能为空") Long clientId) {
    // The explicit check adds the negative-id rule. A client id of 0 still passes and reaches the
    // lookup.
    if (clientId == null || clientId < 0L) {
      return BaseResponseUtils.buildFail(SellResultCode.CLIENT_ID_CANNOT_BE_NULL.getMessage());
    }
    // Looking the client up first keeps to one wallet per client: an existing wallet ends the call
    // before anything is inserted.
    SeWallet po = walletSv.getWalletByClientId(clientId);
    if (po != null) {
      // 客户已经开户
      return BaseResponseUtils.buildFail("客户已经开户");
    }

    // A new wallet starts at a balance of 0.00, with opening the account recorded as its last
    // operation.
    po = new SeWallet();
    po.setClientId(clientId);
    po.setMoney(0.00D);
    po.setLastOperate(LastOperateENUM.OPEN_ACCOUNT.getCode());
    po.setLastOperateTime(new Date());
    po.setCreateTime(new Date());

    // A null from the service is mapped to 0, so a null result and a zero result both report that
    // the account could not be opened.
    Long rec = Optional.ofNullable(walletSv.addWallet(po)).orElse(0L);
    if (rec == 0L) {
      return BaseResponseUtils.buildFail(SellResultCode.VC_OPEN_ACCOUNT_FAIL.getMessage());
    }
    return BaseResponseUtils.buildSuccess(true);
  }

  /**
   * 电子钱包充值
   *
   * @param po            充值数据（SeWalletRecharge）
   * @param bindingResult 验证实体结果
   * @return 操作结果
   */
  @Operation(summary = "电子钱包充值", description = "电子钱包充值")
  @ApiResponses(value = {
      @ApiResponse(responseCode = "0001",
          description = "操作结果：true：成功，false：失败（BaseResponse.content）",
          content = {
              @Content(mediaType = "application/json",
                  schema = @Schema(implementation = Boolean.class))
          }
      )
  })
  @PostMapping(path = "add_recharge", consumes = MediaType.APPLICATION_JSON_VALUE)
  @Transactional(rollbackFor = {Exception.class})
  @SsoAop
  public BaseResponse<Boolean> addRecharge(@RequestBody
  @Valid SeWalletRecharge po,
      BindingResult bindingResult) {

    // 取数据
    Long clientId = Optional.ofNullable(po.getClientId()).orElse(0L); // 客户id
    // The default of 0.0 keeps the sum below defined when no amount is sent. A missing client id
    // becomes 0 and is then looked up like any other id.
    Double amount = Optional.ofNullable(po.getAmount()).orElse(0.0);  // 充值金额

    // 判断客户是否已经开户
    SeWallet wallet = walletSv.getWalletByClientId(clientId);
    if (wallet == null) {
      return BaseResponseUtils.buildFail(SellResultCode.NO_ACCOUNT.getMessage());
    }
    // A null wallet id falls back to 0, and that value is what gets written onto the recharge
    // record.
    Long wallerId = Optional.ofNullable(wallet.getId()).orElse(0L);
    Double money = Optional.ofNullable(wallet.getMoney()).orElse(0.0);
    // A stored balance of 50.0 and a recharge of 20.5 give 70.5. A missing balance counts as 0.0,
    // so the result is then just the amount.
    Double afterRecharge = money + amount;

    // 充值完成后修改账户内余额及相关信息
    wallet.setMoney(afterRecharge);
    wallet.setLastOperate(LastOperateENUM.RECHARGE.getCode());
    wallet.setLastOperateTime(new Date());

    // The wallet's balance is written before the recharge record exists. A null or 0 result stops
    // the call before any record is inserted.
    Integer rec_updateWaller = Optional.ofNullable(walletSv.updateWallet(wallet)).orElse(0);
    if (rec_updateWaller == 0) {
      return BaseResponseUtils.buildFail(SellResultCode.UPDATE_ACCOUNT_FAIL.getMessage());
    }

    // 插入充值记录
    po.setWalletId(wallerId);
    po.setClientId(clientId);
    po.setMoney(money);
    po.setAmount(amount);
    po.setAfterRecharge(afterRecharge);
    po.setRechargeTime(new Date());
    Long rec = Optional.ofNullable(walletSv.addRecharge(po)).orElse(0L);
    if (rec == 0L) {
      return BaseResponseUtils.buildFail(SellResultCode.RECHARGE_FAIL.getMessage());
    }

    // 返回结果数据
    return BaseResponseUtils.buildSuccess(true);
  }

  /**
   * 电子钱包消费
   *
   * @param po            消费数据（SeConsume）
   * @param bindingResult 验证实体结果
   * @return 操作结果
   */
  @Operation(summary = "电子钱包消费", description = "电子钱包消费")
  @ApiResponses(value = {
      @ApiResponse(responseCode = "0001",
          description = "操作结果：true：成功，false：失败（BaseResponse.content）",
          content = {
              @Content(mediaType = "application/json",
                  schema = @Schema(implementation = Boolean.class))
          }
      )
  })
  @PostMapping(path = "add_consume", consumes = MediaType.APPLICATION_JSON_VALUE)
  @Transactional(rollbackFor = {Exception.class})
  @SsoAop
  public BaseResponse<Boolean> addConsume(@RequestBody
  @Valid SeConsume po,
      BindingResult bindingResult) {

    // 取数据
    Long clientId = po.getClientId(); // 客户id
    // Unlike the recharge endpoint, the client id, consumption and the two valve times are used as
    // sent, with no default values.
    Double consumption = po.getConsumption();  // 本次消费
    Date vot = po.getVot(); // valve open time 阀门打开时间
    Date vct = po.getVct(); // 阀门关闭

    /* 计算实际的用水时间（单位小时） */
    Long timeDifference = vct.getTime() - vot.getTime(); // 用水的时间差
    DecimalFormat df = new DecimalFormat("#.00");
    // The milliseconds are divided by 3,600,000 to get hours, formatted to two decimals and parsed
    // back. For example, 5,400,000 ms gives 1.5, then "1.50", then 1.5. 1,000,000 ms gives
    // 0.2777…, then ".28", which parses as 0.28.
    Double duration = Double.parseDouble(df.format(timeDifference / (3600 * 1000f)));

    // 判断客户是否已经开户
    SeWallet wallet = walletSv.getWalletByClientId(clientId);
    if (wallet == null) {
      return BaseResponseUtils.buildFail(SellResultCode.NO_ACCOUNT.getMessage());
    }
    Long wallerId = Optional.ofNullable(wallet.getId()).orElse(0L); // 钱包id
    Double money = Optional.ofNullable(wallet.getMoney()).orElse(0.0); // 当前余额

    // 余额是否充足
    if (money < consumption) { // 消耗金额大于现有金额
      return BaseResponseUtils.buildFail(SellResultCode.BALANCE_IS_INSUFFICIENT.getMessage());
    }
    // A balance of 70.5 and a consumption of 20.0 leave 50.5.
    Double afterConsume = money - consumption; // 消费后余额

    // 消费完成后修改账户内余额及相关信息
    wallet.setMoney(afterConsume);
    wallet.setLastOperate(LastOperateENUM.CONSUME.getCode());
    wallet.setLastOperateTime(new Date());

    // As with recharge, the wallet is updated before the consume record is written. A null or 0
    // result returns a failure at this point.
    Integer rec_updateWaller = Optional.ofNullable(walletSv.updateWallet(wallet)).orElse(0);
    if (rec_updateWaller == 0) {
      return BaseResponseUtils.buildFail(SellResultCode.UPDATE_ACCOUNT_FAIL.getMessage());
    }
    // 插入消费记录
    po.setWalletId(wallerId);
    po.setMoney(money);
    po.setAfterConsume(afterConsume);
    po.setDuration(duration);
    Long rec = Optional.ofNullable(walletSv.addConsume(po)).orElse(0L);
    if (rec == 0L) {
      return BaseResponseUtils.buildFail(SellResultCode.CONSUME_FAIL.getMessage());
    }

    // 返回结果数据
    return BaseResponseUtils.buildSuccess(true);
  }

  /**
   * 电子钱包申请退费
   *
   * @param po            退款申请数据（SeRefund）
   * @param bindingResult 验证实体结果
   * @return 操作结果
   */
  @Operation(summary = "电子钱包申请退费", description = "电子钱包申请退费")
  @ApiResponses(value = {
      @ApiResponse(responseCode = "0001",
          description = "操作结果：true：成功，false：失败（BaseResponse.content）",
          content = {
              @Content(mediaType = "application/json",
                  schema = @Schema(implementation = Boolean.class))
          }
      )
  })
  @PostMapping(path = "add_refund", consumes = MediaType.APPLICATION_JSON_VALUE)
  @Transactional(rollbackFor = {Exception.class})
  @SsoAop
  public BaseResponse<Boolean> addRefund(@RequestBody
  @Valid SeRefund po,
      BindingResult bindingResult) {

    // 取数据
    Long clientId = po.getClientId(); // 客户id
    // The refund amount is used as sent. The balance check below compares against it directly.
    Double refundAmount = po.getRefundAmount();  // 退款金额

    // 判断客户是否已经开户
    SeWallet wallet = walletSv.getWalletByClientId(clientId);
    if (wallet == null) {
      return BaseResponseUtils.buildFail(SellResultCode.NO_ACCOUNT.getMessage());
    }
    Long wallerId = Optional.ofNullable(wallet.getId()).orElse(0L); // 钱包id
    Double money = Optional.ofNullable(wallet.getMoney()).orElse(0.0); // 当前余额

    // 余额是否充足
    if (money < refundAmount) { // 退款金额大于余额
      return BaseResponseUtils.buildFail(SellResultCode.REFUND_AMOUNT_CANNOT_GREATER_THAN_MONEY.getMessage());
    }
    // The money leaves the wallet when the refund is applied for, before any audit. A balance of
    // 100.0 with a request of 30.0 leaves 70.0.
    Double afterRefund = money - refundAmount; // 申请后余额

    // 申请退款后修改账户内余额及相关信息
    wallet.setMoney(afterRefund);
    wallet.setLastOperate(LastOperateENUM.APPLY_REFUND.getCode());
    wallet.setLastOperateTime(new Date());

    Integer rec_updateWaller = Optional.ofNullable(walletSv.updateWallet(wallet)).orElse(0);
    if (rec_updateWaller == 0) {
      return BaseResponseUtils.buildFail(SellResultCode.UPDATE_ACCOUNT_FAIL.getMessage());
    }
    // 插入申请退款记录
    po.setWalletId(wallerId);
    po.setMoney(money);
    po.setAfterRefund(afterRefund);
    po.setApplicationTime(new Date());
    // A new application is always saved with the not-yet-refunded status. auditRefund later
    // overwrites that status with whatever the auditor sends.
    po.setRefundStatus(RefundStatusENUM.NO_REFUND.getCode());

    Long rec = Optional.ofNullable(walletSv.addRefund(po)).orElse(0L);
    if (rec == 0L) {
      return BaseResponseUtils.buildFail(SellResultCode.APPLICATION_REFUND_FAIL.getMessage());
    }

    // 返回结果数据
    return BaseResponseUtils.buildSuccess(true);
  }

  /**
   * 电子钱包审核退款申请
   *
   * @param po            审核数据（SeRefund）
   * @param bindingResult 验证实体结果
   * @return 操作结果
   */
  @Operation(summary = "电子钱包审核退款申请", description = "电子钱包审核退款申请")
  @ApiResponses(value = {
      @ApiResponse(responseCode = "0001",
          description = "操作结果：true：成功，false：失败（BaseResponse.content）",
          content = {
              @Content(mediaType = "application/json",
                  schema = @Schema(implementation = Boolean.class))
          }
      )
  })
  @PostMapping(path = "audit_refund", consumes = MediaType.APPLICATION_JSON_VALUE)
  @Transactional(rollbackFor = {Exception.class})
  @SsoAop
  public BaseResponse<Boolean> auditRefund(@RequestBody
  @Valid SeRefund po,
      BindingResult bindingResult) {

    // 取数据
    Long clientId = po.getClientId(); // 客户id
    // The status, auditor and remarks are taken from the request body and copied onto the stored
    // application below. Nothing here checks which status value is sent.
    Byte refundStatus = po.getRefundStatus();  // 退款状态
    Long auditor = po.getAuditor(); // 审核人
    String remarks = po.getRemarks(); // 审核备注

    // 判断客户是否已经开户
    SeWallet wallet = walletSv.getWalletByClientId(clientId);
    if (wallet == null) {
      return BaseResponseUtils.buildFail(SellResultCode.NO_ACCOUNT.getMessage());
    }
    Long wallerId = Optional.ofNullable(wallet.getId()).orElse(0L); // 钱包id
    Double money = Optional.ofNullable(wallet.getMoney()).orElse(0.0); // 当前余额

    // 判断退款申请是否存在
    SeRefund seRefund = walletSv.getRefundByWallerId(wallerId);
    if (seRefund == null) {
      return BaseResponseUtils.buildFail(SellResultCode.NO_TO_AUDIT_REFUND.getMessage());
    }

    // 审核后修改账户内相关信息（不能加钱）
    wallet.setLastOperate(LastOperateENUM.AUDIT_REFUND.getCode());
    wallet.setLastOperateTime(new Date());

    Integer rec_updateWaller = Optional.ofNullable(walletSv.updateWallet(wallet)).orElse(0);
    if (rec_updateWaller == 0) {
      return BaseResponseUtils.buildFail(SellResultCode.UPDATE_ACCOUNT_FAIL.getMessage());
    }

    // 审核退款申请
    seRefund.setRefundStatus(refundStatus);
    seRefund.setAuditor(auditor);
    seRefund.setAuditTime(new Date());
    seRefund.setRemarks(remarks);

    // Saving the audit result is the last write. A null or 0 result returns a failure after the
    // wallet row has already been updated.
    Integer rec = Optional.ofNullable(walletSv.auditRefund(seRefund)).orElse(0);
    if (rec == 0) {
      return BaseResponseUtils.buildFail(SellResultCode.AUDIT_REFUND_FAIL.getMessage());
    }

    // 返回结果数据
    return BaseResponseUtils.buildSuccess(true);
  }

  /**
   * 获取电子钱包账户记录
   *
   * @param vo （QueryVo）
   * @return 分页钱包账户记录（QueryResultVo[{}]）
   */
  @Operation(summary = "获取电子钱包账户记录", description = "返回电子钱包账户记录")
  @ApiResponses(value = {@ApiResponse(responseCode = "0001",
      description = "返回一页补卡数据（BaseResponse.content:QueryResultVo[{}]）",
      content = {
          @Content(mediaType = "application/json",
              schema = @Schema(implementation = VoActiveCard.class))
      }
  )})
  @GetMapping(path = "/get_wallets")
  @SsoAop
  public BaseResponse<QueryResultVo<List<VoWallet>>> getWallets(QueryVo vo) {
    try {
      QueryResultVo<List<VoWallet>> res = walletSv.getWallets(vo);
      // An empty page is reported as a failure rather than as an empty success. Any exception,
      // including from the service call, falls to the catch below.
      if (res.itemTotal == 0L) {
        return BaseResponseUtils.buildFail(SellResultCode.No_ReissueCards.getMessage());
      }
      return BaseResponseUtils.buildSuccess(res);
    } catch (Exception e) {
      // The full exception is logged here, and only its message goes back to the caller.
      log.error("获取电子钱包账户记录", e);
      return BaseResponseUtils.buildException(e.getMessage());
    }
  }

  /**
   * 获取电子钱包充值记录
   *
   * @param vo （QoWalletRecharge）
   * @return 分页充值记录（QueryResultVo[{}]）
   */
  @Operation(summary = "获取电子钱包充值记录", description = "返回电子钱包充值记录")
  @ApiResponses(value = {@ApiResponse(responseCode = "0001",
      description = "返回一页补卡数据（BaseResponse.content:QueryResultVo[{}]）",
      content = {
          @Content(mediaType = "application/json",
              schema = @Schema(implementation = VoActiveCard.class))
      }
  )})
  @GetMapping(path = "/get_recharges")
  @SsoAop
  public BaseResponse<QueryResultVo<List<VoWalletRecharge>>> getWalletRecharges(
      QoWalletRecharge vo) {
    try {
      // The paging and filter values in vo are passed straight to the service, and no client id is
      // required here.
      QueryResultVo<List<VoWalletRecharge>> res = walletSv.getWalletRecharges(vo);
      // No matching recharge records gives a failure response carrying the no-recharges message.
      if (res.itemTotal == 0L) {
        return BaseResponseUtils.buildFail(SellResultCode.No_WALLER_RECHARGES.getMessage());
      }
      return BaseResponseUtils.buildSuccess(res);
    } catch (Exception e) {
      log.error("获取电子钱包充值记录异常", e);
      return BaseResponseUtils.buildException(e.getMessage());
    }
  }

  /**
   * 获取电子钱包消费记录
   *
   * @param vo （QueryVo）
   * @return 消费记录（Map）
   */
  @Operation(summary = "获取电子钱包消费记录", description = "返回电子钱包消费记录")
  @ApiResponses(value = {@ApiResponse(responseCode = "0001",
      description = "返回一页补卡数据（BaseResponse.content:QueryResultVo[{}]）",
      content = {
          @Content(mediaType = "application/json",
              schema = @Schema(implementation = VoActiveCard.class))
      }
  )})
  @GetMapping(path = "/get_consume")
  @SsoAop
  public BaseResponse<Map> getWalletConsumes(QueryVo vo) {
    // Among the query endpoints, only this one requires a client id. A missing id and an id of 0
    // both return the same failure.
    Long clientId = Optional.ofNullable(vo.getClientId()).orElse(0L);
    if (clientId == 0L) {
      return BaseResponseUtils.buildFail(SellResultCode.WALLET_CLIENT_ID_CANNOT_BE_NULL.getMessage());
    }
    try {
      // A null result from the service is replaced by an empty map, so a null and an empty result
      // both reach the failure branch below. The keys in the map come from the service.
      Map res = Optional.ofNullable(walletSv.getWalletConsumes(vo)).orElse(new HashMap<>());
      // A map's size is never negative, so this amounts to an emptiness check. An empty result
      // returns the same message used for recharge records.
      if (res.size() <= 0) {
        return BaseResponseUtils.buildFail(SellResultCode.No_WALLER_RECHARGES.getMessage());
      }
      return BaseResponseUtils.buildSuccess(res);
    } catch (Exception e) {
      // Exceptions here are logged under the same text as the recharge query, followed by the
      // exception's message in the response.
      log.error("获取电子钱包充值记录异常", e);
      return BaseResponseUtils.buildException(e.getMessage());
    }
  }

  /**
   * 获取电子钱包退款记录
   *
   * @param vo （QueryVo）
   * @return 分页退款记录（QueryResultVo[{}]）
   */
  @Operation(summary = "获取电子钱包退款记录", description = "返回电子钱包退款记录")
  @ApiResponses(value = {@ApiResponse(responseCode = "0001",
      description = "返回一页补卡数据（BaseResponse.content:QueryResultVo[{}]）",
      content = {
          @Content(mediaType = "application/json",
              schema = @Schema(implementation = VoActiveCard.class))
      }
  )})
  @GetMapping(path = "/get_refunds")
  @SsoAop
  public BaseResponse<QueryResultVo<List<VoWalletRefund>>> getWalletRefunds(QueryVo vo) {
    try {
      // As in the other paged queries, a page with zero items in total is reported as a failure.
      QueryResultVo<List<VoWalletRefund>> res = walletSv.getWalletRefunds(vo);
      if (res.itemTotal == 0L) {
        return BaseResponseUtils.buildFail(SellResultCode.No_REFUNDS.getMessage());
      }
      return BaseResponseUtils.buildSuccess(res);
    } catch (Exception e) {
      // The exception is logged with its stack trace, and only its message is sent back.
      log.error("获取电子钱包退款记录异常", e);
      return BaseResponseUtils.buildException(e.getMessage());
    }
  }

  /**
   * 构造方法
   *
   * @param walletSv 电子钱包服务
   */
  public WalletCtrl(WalletSv walletSv) {
    // The service comes in through the constructor, so this controller always has its service once
    // it is built.
    this.walletSv = walletSv;
  }
}
