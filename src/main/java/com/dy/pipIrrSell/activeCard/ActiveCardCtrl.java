/*
 * Serves HTTP endpoints under activecard for listing card-opening records, opening a new farmer
 * card and reissuing an existing one. Opening derives the next card number from the highest one in
 * the client's area, inserts the client card, writes an operation record and, when an amount is
 * given, calls the recharge controller. Reissue looks the card up by number, stamps its
 * replacement time and writes a reissue record. Both write paths run in a transaction that rolls
 * back on any exception. A failure in a later step marks the transaction rollback-only, so earlier
 * inserts are undone while a normal failure response is still returned.
 */
package com.dy.pipIrrSell.activeCard;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoBa.BaSettingsMapper;
import com.dy.pipIrrGlobal.pojoSe.SeActiveCard;
import com.dy.pipIrrGlobal.pojoSe.SeClientCard;
import com.dy.pipIrrGlobal.voSe.VoActiveCard;
import com.dy.pipIrrSell.cardOperate.enums.OperateTypeENUM;
import com.dy.pipIrrSell.clientCard.CardStateENUM;
import com.dy.pipIrrSell.clientCard.ClientCardSv;
import com.dy.pipIrrSell.clientCard.LastOperateENUM;
import com.dy.pipIrrSell.recharge.DtoRecharge;
import com.dy.pipIrrSell.recharge.RechargeCtrl;
import com.dy.pipIrrSell.recharge.RechargeSv;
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
import org.springframework.http.MediaType;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "开卡管理", description = "开卡操作")
@RestController
@RequestMapping(path = "activecard")
public class ActiveCardCtrl {

    private static final Logger log = LoggerFactory.getLogger(ActiveCardCtrl.class);
    private final ActiveCardSv activeCardSv;
    private final ClientCardSv clientCardSv;
    /**
     * Used in-process by the open-card path to perform the initial top-up.
     */
    private final RechargeCtrl rechargeCtrl;
    private final RechargeSv rechargeSv;
    /**
     * Read only for the projectNo setting returned to the caller after a card is opened.
     */
    private final BaSettingsMapper baSettingsMapper;

    @Operation(summary = "获得一页开卡记录", description = "返回一页开卡数据")
    @ApiResponses({
            @ApiResponse(responseCode = "0001", description = "返回一页开卡数据（BaseResponse.content:QueryResultVo[{}]）",
                    content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = VoActiveCard.class))
            ),
    })
    @GetMapping(path = "/getActiveCards")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoActiveCard>>> getActiveCards(QueryVo vo) {
        // Any exception from the query is logged and turned into an exception response instead of
        // propagating.
        try {
            QueryResultVo<List<VoActiveCard>> res = activeCardSv.getActiveCards(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取开卡记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "开卡", description = "新开农户卡")
    @ApiResponses({
            @ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
                    content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = Boolean.class))
            ),
    })
    @PostMapping(path = "add_active", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add_active(@RequestBody @Valid DtoActiveCard po, BindingResult bindingResult) {
        // On a validation failure the first field error's message is returned, before anything has
        // been written.
        if (bindingResult != null && bindingResult.hasErrors())
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());

        //卡号
        //1、先拿logo： 客户号里面的 县市编码
        Long areaCodeL = activeCardSv.getAreaCodeByNum(po.getClientNum());
        // A client number with no area code fails before any card number is allocated.
        if (areaCodeL == null)
            return BaseResponseUtils.buildFail(SellResultCode.CLIENT_NUM_ERROR.getMessage());
        String areaCode = String.valueOf(areaCodeL);

        // The highest existing card number for this area drives the new number; a null result
        // becomes an empty string, meaning the area has no card yet.
        String cardNum = Optional.ofNullable(activeCardSv.getCardNumOfMax(areaCode)).orElse("");
        // Card numbers are a 12-character prefix plus a 4-digit sequence, and the part after the
        // prefix is incremented, so a maximum ending 0041 gives one ending 0042. The first card in
        // an area is the area code followed by 0001.
        if (cardNum != null && cardNum.trim().length() > 0) {
            Integer number = Integer.parseInt(cardNum.substring(12));
            ++number;
            // Only 9999 cards fit under one prefix: a maximum ending 9999 increments to 10000 and
            // is refused.
            if (number > 9999)
                return BaseResponseUtils.buildFail(SellResultCode.CARD_NUMBER_OVERRUN.getMessage());

            // %04d keeps the sequence four digits wide, so 42 becomes 0042.
            cardNum = cardNum.substring(0, 12) + String.format("%04d", number);
        } else
            cardNum = areaCode + "0001";

        String cardAddr = po.getCardAddr();
        String clientNum = po.getClientNum();
        Integer cardCost = po.getCardCost();
        Float amount = po.getAmount();
        Long paymentId = po.getPaymentId();
        String remarks = po.getRemarks();
        Long operator = po.getOperator();

        Date createTime = new Date();
        // The client id is looked up by client number. The new card starts with a zero balance,
        // the normal state and ACTIVE as its last operation.
        Long clientId = activeCardSv.getClientIdByNum(clientNum);
        SeClientCard seClientCard = new SeClientCard();
        seClientCard.setCardaddr(cardAddr);
        seClientCard.setCardnum(cardNum);
        seClientCard.setClientid(clientId);
        seClientCard.setMoney(0.0f);
        seClientCard.setState(CardStateENUM.NORMAL.getCode());
        seClientCard.setCreatedt(createTime);
        seClientCard.setLastoper(LastOperateENUM.ACTIVE.getCode());
        // A null id from the insert is treated as 0 and reported as a card write failure. Nothing
        // else has been written at this point.
        Long cardId = Optional.ofNullable(clientCardSv.add(seClientCard)).orElse(0L);
        if (cardId == 0)
            return BaseResponseUtils.buildFail(SellResultCode.ACTIVE_FAIL_WRITE_CLIENT_CARD_ERROR.getMessage());

        //操作记录
        SeActiveCard activeCard = new SeActiveCard();
        activeCard.setCardid(cardId);
        activeCard.setClientid(clientId);
        activeCard.setCardcost(cardCost);
        activeCard.setPaymentid(paymentId);
        activeCard.setOperatetype(OperateTypeENUM.ACTIVE.getCode());
        activeCard.setRemarks(remarks);
        activeCard.setOperator(operator);
        activeCard.setOperatedt(createTime);
        // This record's id doubles as the order number when no recharge follows.
        Long rec = Optional.ofNullable(activeCardSv.add(activeCard)).orElse(0L);
        if (rec == 0) {
            // The client card row is already inserted, so the transaction is marked rollback-only
            // to undo it while still returning a normal failure response.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponseUtils.buildFail(SellResultCode.ACTIVE_FAIL_WRITE_ACTIVE_CARD_ERROR.getMessage());
        }

        //充值
        po.setCardNum(Long.parseLong(cardNum));
        // The card number is stored on the request first so that the mapping to the recharge DTO
        // carries it. A top-up happens only for a positive amount.
        if (amount != null && amount > 0) {
            po.setClientId(clientId);
            // The request, now carrying the card number and client id, is mapped to a recharge DTO
            // whose money, gift and price fields are then zeroed.
            DtoRecharge dtoRecharge = RechargeDtoMapper.INSTANCT.po2vo(po);
            dtoRecharge.setMoney(0.0f);
            dtoRecharge.setGift(0.0f);
            dtoRecharge.setPrice(0.0f);
            BaseResponse<Boolean> job = rechargeCtrl.addRecharge(dtoRecharge);
            // A non-success code from the recharge also rolls back the card and operation-record
            // inserts.
            if (!job.getCode().equals(BaseResponseUtils.CODE_SUCCESS)) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponseUtils.buildFail(SellResultCode.ACTIVE_FAIL_RECHARGE_EXCEPTION.getMessage());
            }
        }
        // The response content is a map of orderNumber, projectNo and cardNum.
        Map map = new HashMap<>();
        if (amount != null && amount > 0) {
            //充值
            Long rechargeId = rechargeSv.selectIdByCardId(cardId);
            map.put("orderNumber", "" + rechargeId);
        } else {
            //开卡
            map.put("orderNumber", "" + rec);
        }
        // projectNo must be a decimal integer string. It is sent as at least two lowercase hex
        // digits, so 10 becomes 0a and 5 becomes 05.
        String projectNo = baSettingsMapper.getItemValue("projectNo"); // 地区号
        map.put("projectNo", String.format("%02x", Integer.valueOf(projectNo)));
        map.put("cardNum", cardNum);

        return BaseResponseUtils.buildSuccess(map);
    }

    @Operation(summary = "补卡", description = "补卡")
    @ApiResponses({
            @ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
                    content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = Boolean.class))
            ),
    })
    @PostMapping(path = "add_reissue", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add_reissue(@RequestBody @Valid DtoActiveCard po, BindingResult bindingResult) {
        if (bindingResult != null && bindingResult.hasErrors())
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());

        // cardId and clientId start at 0 and are filled in from the lookup below.
        Long cardId = 0L;
        Long cardNum = po.getCardNum();
        Long clientId = 0L;
        Integer cardCost = po.getCardCost();
        Float reissueAmount = po.getReissueAmount();
        Long paymentId = po.getPaymentId();
        String remarks = po.getRemarks();
        Long operator = po.getOperator();

        Date replaceTime = new Date();
        // The lookup returns a map with the keys cardId and clientId. A null result becomes an
        // empty map and ends in a card-number error.
        Map map = Optional.ofNullable(clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap<>());
        if (map != null && map.size() > 0) {
            // Values are parsed through toString, so any numeric type the mapper returns is
            // accepted.
            cardId = Long.parseLong(map.get("cardId").toString());
            clientId = Long.parseLong(map.get("clientId").toString());
            //修改农户卡
            SeClientCard seClientCard = new SeClientCard();
            // Only the id, replacement time and last operation are set on the update object.
            seClientCard.setId(cardId);
            seClientCard.setReplacedt(replaceTime);
            seClientCard.setLastoper(LastOperateENUM.REPLACE.getCode());
            Integer rec_updateClientCard = Optional.ofNullable(clientCardSv.UpdateClientCard(seClientCard)).orElse(0);
            // When zero rows are updated the request fails before any record is written, so no
            // rollback is needed.
            if (rec_updateClientCard == 0)
                return BaseResponseUtils.buildFail(SellResultCode.REPLACE_FAIL_WRITE_CLIENT_CARD_ERROR.getMessage());

            //操作记录
            SeActiveCard activeCard = new SeActiveCard();
            activeCard.setCardid(cardId);
            activeCard.setClientid(clientId);
            activeCard.setCardcost(cardCost);
            activeCard.setPaymentid(paymentId);
            activeCard.setReissueamount(reissueAmount);
            activeCard.setOperatetype(OperateTypeENUM.REISSUE.getCode());
            activeCard.setRemarks(remarks);
            activeCard.setOperator(operator);
            activeCard.setOperatedt(replaceTime);
            // The reissue record stores the reissue amount, card cost and payment id for this card
            // and client.
            Long rec = Optional.ofNullable(activeCardSv.add(activeCard)).orElse(0L);
            if (rec == 0) {
                // The client card update is undone when the reissue record cannot be inserted.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponseUtils.buildFail(SellResultCode.REPLACE_FAIL_WRITE_RECHARGE_ERROR.getMessage());
            }

            return BaseResponseUtils.buildSuccess(true);
        } else
            return BaseResponseUtils.buildFail(SellResultCode.CARD_NUMBER_ERROR.getMessage());
    }

    public ActiveCardCtrl(final ActiveCardSv activeCardSv, final ClientCardSv clientCardSv, final RechargeCtrl rechargeCtrl, final RechargeSv rechargeSv, final BaSettingsMapper baSettingsMapper) {
        this.activeCardSv = activeCardSv;
        this.clientCardSv = clientCardSv;
        this.rechargeCtrl = rechargeCtrl;
        this.rechargeSv = rechargeSv;
        this.baSettingsMapper = baSettingsMapper;
    }
}
