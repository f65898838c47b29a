/*
 * Exposes the recharge endpoints: a paged query that hands its parameters to RechargeSv, and a
 * recharge that validates the request and then makes several writes inside one Spring transaction.
 * The recharge updates the client card balance through ClientCardSv, replaces the card's recharge
 * row and appends a history row. Each write step returns a failure response as soon as its count
 * or id comes back zero or null. The two record inserts also mark the transaction rollback-only,
 * so the card update is undone. On success the content is a map carrying the new recharge row's
 * id.
 */
package com.dy.pipIrrSell.recharge;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoSe.SeClientCard;
import com.dy.pipIrrGlobal.pojoSe.SeRecharge;
import com.dy.pipIrrGlobal.pojoSe.SeRechargeHistory;
import com.dy.pipIrrGlobal.voSe.VoRecharge;
import com.dy.pipIrrSell.clientCard.ClientCardSv;
import com.dy.pipIrrSell.clientCard.LastOperateENUM;
import com.dy.pipIrrSell.result.SellResultCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "充值管理", description = "充值操作")
@RestController
@RequestMapping(path = "recharge")
public class RechargeCtrl {

    private static final Logger log = LoggerFactory.getLogger(RechargeCtrl.class);

    private final RechargeSv rechargeSv;

    @Operation(summary = "获得一页充值记录", description = "返回一页充值数据")
    @ApiResponses({
            @ApiResponse(responseCode = "0001", description = "返回一页充值数据（BaseResponse.content:QueryResultVo[{}]）",
                    content = @Content(mediaType = "application/json", schema = @Schema(implementation = VoRecharge.class))),
    })
    @GetMapping(path = "/getRecharges")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoRecharge>>> get(QueryVo vo) {
        // Any exception from the query is logged and turned into an exception response that
        // carries only its message, so nothing propagates to the caller.
        try {
            QueryResultVo<List<VoRecharge>> res = rechargeSv.getRecharges(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取充值记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "充值", description = "充值")
    @ApiResponses({
            @ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
                    content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class))),
    })
    @SsoAop
    @PostMapping(path = "add", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Boolean> add(@RequestBody @Valid DtoRecharge po, BindingResult bindingResult) {
        // Bean validation of the body runs first, and the first field error's default message
        // becomes the failure text. If errors exist but none is a field error, requireNonNull
        // throws NullPointerException instead of building a response.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        return this.addRecharge(po);
    }

    /**
     * Must run inside the transaction that add opens, because the failure paths call
     * TransactionAspectSupport.currentTransactionStatus(), which needs an active transaction. Null
     * money, amount and gift each count as zero.
     */
    public BaseResponse<Boolean> addRecharge(DtoRecharge po) {
        Long cardId = 0L;
        Long cardNum = po.getCardNum();
        String clientNum = "";
        Long clientId = 0L;
        Float money = Optional.ofNullable(po.getMoney()).orElse(0.0f);
        Float amount = Optional.ofNullable(po.getAmount()).orElse(0.0f);
        Float gift = Optional.ofNullable(po.getGift()).orElse(0.0f);
        // The new card balance is the sum of the three parts: money 10, amount 50 and gift 5 give
        // 65.
        Float afterRecharge = money + amount + gift;
        Long paymentId = po.getPaymentId();
        Float price = po.getPrice();
        String remarks = po.getRemarks();
        Long operator = po.getOperator();
        // One timestamp is shared by the card update, the recharge row and the history row, so all
        // three record the same instant.
        Date rechargeTime = new Date();

        //根据卡号获取卡ID、农户编号及农户ID
        Map map = Optional.ofNullable(clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap<>());
        // An unknown card yields an empty map and falls through to the card-number failure. The
        // keys cardId, clientNum and clientId must all be present, since a missing one makes
        // toString throw NullPointerException.
        if (map != null && map.size() > 0) {
            cardId = Long.parseLong(map.get("cardId").toString());
            clientNum = map.get("clientNum").toString();
            clientId = Long.parseLong(map.get("clientId").toString());

            // Only id, balance, recharge time and last-operation code are set on the card object
            // passed to the update.
            SeClientCard seClientCard = new SeClientCard();
            seClientCard.setId(cardId);
            seClientCard.setMoney(afterRecharge);
            seClientCard.setRechargedt(rechargeTime);
            seClientCard.setLastoper(LastOperateENUM.RECHARGE.getCode());

            Integer rec_updateClientCard = Optional.ofNullable(clientCardSv.UpdateClientCard(seClientCard)).orElse(0);
            // A zero or null update count means no card row changed, and the method returns before
            // any recharge record is written.
            if (rec_updateClientCard == 0) {
                return BaseResponseUtils.buildFail(SellResultCode.RECHARGE_FAIL_WRITE_CLIENT_CARD_ERROR.getMessage());
            }

            // 充值表中有没有数据，如果有，先删除，之后添加
            Integer rec_deleteRecharge = Optional.ofNullable(rechargeSv.deleteByCardId(cardId)).orElse(0);
            // The delete count is not checked, so a card with no earlier recharge row still
            // proceeds. The new row copies the request values and the computed balance.
            SeRecharge seRecharge = new SeRecharge();
            seRecharge.setCardid(cardId);
            seRecharge.setClientid(clientId);
            seRecharge.setMoney(money);
            seRecharge.setAmount(amount);
            seRecharge.setGift(gift);
            seRecharge.setAfterrecharge(afterRecharge);
            seRecharge.setPaymentid(paymentId);
            seRecharge.setPrice(price);
            seRecharge.setRemarks(remarks);
            seRecharge.setOperator(operator);
            seRecharge.setOperatedt(rechargeTime);
            // rec is the id the service reads back after the insert. Zero or null marks failure
            // and flags the whole transaction for rollback, which undoes the card update before
            // the failure response returns.
            Long rec = Optional.ofNullable(rechargeSv.add(seRecharge)).orElse(0L);
            if (rec == 0L) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponseUtils.buildFail(SellResultCode.RECHARGE_FAIL_WRITE_RECHARGE_ERROR.getMessage());
            }

            // The history row repeats the recharge row's values. History therefore gains one entry
            // per recharge, while the recharge table is cleared for the card first.
            SeRechargeHistory seRechargeHistory = new SeRechargeHistory();
            seRechargeHistory.setCardid(cardId);
            seRechargeHistory.setClientid(clientId);
            seRechargeHistory.setMoney(money);
            seRechargeHistory.setAmount(amount);
            seRechargeHistory.setGift(gift);
            seRechargeHistory.setAfterrecharge(afterRecharge);
            seRechargeHistory.setPaymentid(paymentId);
            seRechargeHistory.setPrice(price);
            seRechargeHistory.setRemarks(remarks);
            seRechargeHistory.setOperator(operator);
            seRechargeHistory.setOperatedt(rechargeTime);
            Long rec_history = Optional.ofNullable(rechargeSv.addHistory(seRechargeHistory)).orElse(0L);
            // Handled the same way as a failed recharge insert: the rollback flag undoes both the
            // card update and the recharge row.
            if (rec_history == 0L) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponseUtils.buildFail(SellResultCode.RECHARGE_FAIL_WRITE_RECHARGE_HISTORY_ERROR.getMessage());
            }
            // The order number sent back is the recharge row id as a string, e.g. id 123 becomes
            // "123".
            Map returnMap = new HashMap();
            returnMap.put("orderNumber", "" + rec);
            return BaseResponseUtils.buildSuccess(returnMap);
        }
        // Reached only when the card lookup returned null or an empty map.
        return BaseResponseUtils.buildFail(SellResultCode.CARD_NUMBER_MISTAKE.getMessage());
    }


    /**
     * Constructor injection: the clientCardSv field is declared below the constructor but is
     * assigned here, together with rechargeSv.
     */
    public RechargeCtrl(final RechargeSv rechargeSv, final ClientCardSv clientCardSv) {
        this.rechargeSv = rechargeSv;
        this.clientCardSv = clientCardSv;
    }

    private final ClientCardSv clientCardSv;
}
