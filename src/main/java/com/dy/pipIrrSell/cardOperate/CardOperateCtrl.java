/*
 * Exposes the water-card business as REST endpoints: opening, reissuing, recharging, cancelling,
 * reporting loss, reversal, refund or write-back, and unlocking a card, plus a write-result
 * callback, manager-card creation and paged queries. Most write endpoints follow the same path:
 * reject binding errors, check the card's state through ClientCardSv, resolve the card number to a
 * map holding cardId and clientId, update the SeClientCard row where needed, then insert an
 * SeCardOperate row through CardOperateSv. Those endpoints answer with a map holding the hex
 * project number, the new operate record id as orderNumber, and the card number. The call_back
 * endpoint runs separately, keyed by card address and an operate type, and changes records through
 * the service's turn and update methods. The query endpoints wrap service calls and turn
 * exceptions into error responses.
 */
package com.dy.pipIrrSell.cardOperate;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoSe.SeCardOperate;
import com.dy.pipIrrGlobal.pojoSe.SeClientCard;
import com.dy.pipIrrGlobal.pojoSe.SeManagerCard;
import com.dy.pipIrrGlobal.util.AmountToChinese;
import com.dy.pipIrrGlobal.voRm.VoExpend;
import com.dy.pipIrrGlobal.voSe.VoActiveCard;
import com.dy.pipIrrGlobal.voSe.VoOperate;
import com.dy.pipIrrGlobal.voSe.VoRecharge;
import com.dy.pipIrrGlobal.voSe.VoRechargeNew;
import com.dy.pipIrrGlobal.voSe.VoRefund;
import com.dy.pipIrrGlobal.voSe.VoReissueCard;
import com.dy.pipIrrSell.cardOperate.dto.ActiveCard;
import com.dy.pipIrrSell.cardOperate.dto.CallBack;
import com.dy.pipIrrSell.cardOperate.dto.DtoCancel;
import com.dy.pipIrrSell.loss.DtoLoss;
import com.dy.pipIrrSell.recharge.DtoRecharge;
import com.dy.pipIrrSell.cardOperate.dto.DtoRefund;
import com.dy.pipIrrSell.activeCard.DtoActiveCard;
import com.dy.pipIrrSell.reversal.DtoReversal;
import com.dy.pipIrrSell.cardOperate.dto.DtoUnlock;
import com.dy.pipIrrSell.cardOperate.dto.ManagerCard;
import com.dy.pipIrrSell.cardOperate.enums.OperateTypeENUM;
import com.dy.pipIrrSell.cardOperate.qo.QoActiveCard;
import com.dy.pipIrrSell.cardOperate.qo.QoCommonOperate;
import com.dy.pipIrrSell.cardOperate.qo.QoReceipt;
import com.dy.pipIrrSell.cardOperate.qo.QoRecharge;
import com.dy.pipIrrSell.cardOperate.qo.QoReissueCard;
import com.dy.pipIrrSell.cardOperate.qo.QoTransaction;
import com.dy.pipIrrSell.clientCard.CardStateENUM;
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

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Instances hold no per-request state, only the two injected services and two configuration
 * values. Each write endpoint carries its own transaction, so every database change a request
 * makes commits or rolls back together.
 */
@Tag(name = "水卡操作管理", description = "水卡各种操作")
@RestController
@RequestMapping(path = "card")
public class CardOperateCtrl {
    /**
     * Used only in the catch blocks of the query endpoints. The write endpoints report failures
     * through response codes and do not log here.
     */
    private static final Logger log = LoggerFactory.getLogger(CardOperateCtrl.class);

    /**
     * Source of operate records, card-number maxima, recharge handling, callback state changes and
     * all paged queries.
     */
    private final CardOperateSv cardOperateSv;

    /**
     * Reads and writes SeClientCard rows. It also resolves a card number to its state name and to
     * the map of ids that most write endpoints depend on.
     */
    private final ClientCardSv clientCardSv;

    /**
     * Prefix for manager-card numbers when no manager card exists yet. The increment branch in
     * createManagerCard keeps the first 12 characters of the stored maximum, so new and
     * incremented numbers share a prefix only when this value is 12 characters long.
     */
    @Value("${project.divisionCode}")
    private String divisionCode;

    /**
     * Written into responses as lowercase hex padded to two digits, for example 10 becomes "0a"
     * and 255 becomes "ff". Values above 255 produce three or more digits, for example 256 becomes
     * "100".
     */
    @Value("${project.projectNo}")
    private Integer projectNo;

    /**
     * Opens a new card, or registers a replacement when originalCardId is set. It assigns the next
     * card number for the client's area, inserts the card row in INVALID state, then inserts an
     * ACTIVE or REISSUE operate record. For a new card with a positive amount it also runs a
     * recharge. A failure after the card row is inserted marks the transaction rollback-only, so
     * no partial card is left behind.
     */
    @PostMapping(path = "active", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add_active(@RequestBody @Valid ActiveCard po, BindingResult bindingResult) {

        // The null check is required because add_reissue calls this method directly with a null
        // BindingResult. That internal call goes through this, not the Spring proxy, so @Valid,
        // @SsoAop and a separate transaction are not applied; it runs inside add_reissue's
        // transaction.
        if (null!=bindingResult && bindingResult.hasErrors()) {
            // Only the first field error's message is returned. requireNonNull throws if the
            // result holds only object-level errors, because getFieldError then returns null.
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        String cardAddr = po.getCardAddr();
        // The service decides from the card address whether the card may be opened. A refusal is
        // reported with ACTIVE_FAIL_CARD_ESIST.
        if (!cardOperateSv.canActiveCard(cardAddr)){
            return BaseResponseUtils.buildErrorMsg(SellResultCode.ACTIVE_FAIL_CARD_ESIST.getMessage());
        }
        Long clientId=po.getClientId();
        // The area code comes from the client record. A client without one, or an unknown client
        // id, gets AREA_CODE_MISTAKE before any number is generated.
        Long areaCodeL=cardOperateSv.getAreaCodeById(clientId);
        if (areaCodeL==null){
            return BaseResponseUtils.buildErrorMsg(SellResultCode.AREA_CODE_MISTAKE.getMessage());
        }
        String areaCode=String.valueOf(areaCodeL);
        //生成卡号
        String cardNum = Optional.ofNullable(cardOperateSv.getCardNumOfMax(areaCode)).orElse("");
        if (null!=cardNum&&cardNum.trim().length()>0){
            // The number is treated as a 12-character prefix followed by a decimal sequence. For
            // example, a 12-digit prefix P followed by 00041 gives substring(12) = "00041", which
            // parses to 41 and is incremented to 42.
            Integer number=Integer.parseInt(cardNum.substring(12));
            number=number+1;
            // The sequence stops at 65535 even though five digits could hold 99999. A stored
            // suffix of 65535 becomes 65536 here and the request is rejected with
            // CARD_NUMBER_OVERRUN.
            if (number>65535){
                return BaseResponseUtils.buildErrorMsg(SellResultCode.CARD_NUMBER_OVERRUN.getMessage());
            }
            // The prefix is kept and the suffix is zero-padded back to five digits, so 42 becomes
            // P + "00042". A suffix above 99999 cannot occur because of the cap above.
            cardNum=cardNum.substring(0,12)+String.format("%05d",number);
        }else{
            // This is the first card of the area, so the sequence starts at 1. Because the area
            // code is the string form of a Long, the whole card number stays numeric and parses
            // with Long.parseLong later.
            cardNum=areaCode+"00001";
        }
        String protocol=po.getProtocol();
        cardAddr=po.getCardAddr();
        Integer cardCost=po.getCardCost();
        Long originalCardId = po.getOriginalCardId();
        Float amount=po.getAmount();
        Long paymentId=po.getPaymentId();
        String remarks=po.getRemarks();
        Long operator=po.getOperator();
        //兼容补卡、重新开卡的记录
        final Date activeTime=new Date();
        //添加水卡记录
        final SeClientCard seClientCard=new SeClientCard();
        // The row starts in INVALID state. The call_back endpoint with operate type 1 later calls
        // turnCardValidByAddr for this card address. activeTime is shared with the operate record
        // so both rows carry the same timestamp.
        seClientCard.setProtocol(protocol);
        seClientCard.setCardaddr(cardAddr);
        seClientCard.setCardnum(cardNum);
        seClientCard.setClientid(clientId);
        seClientCard.setMoney(amount);
        seClientCard.setState(CardStateENUM.INVALID.getCode());
        // A non-null originalCardId marks a replacement. It is set by add_reissue, which stores
        // the lost card's id here and records replacedt instead of createdt.
        if (originalCardId!=null) {
            //补卡
            seClientCard.setOriginalCardId(originalCardId);
            seClientCard.setLastoper(LastOperateENUM.REPLACE.getCode());
            seClientCard.setReplacedt(activeTime);
        } else {
            //开卡
            seClientCard.setLastoper(LastOperateENUM.ACTIVE.getCode());
            seClientCard.setCreatedt(activeTime);
        }
        // The service returns the new card id. A null result is mapped to 0 so that null and zero
        // both count as failure. Nothing else has been inserted by this method yet at this point.
        Long cardId= Optional.ofNullable(clientCardSv.add(seClientCard)).orElse(0L);
        if (cardId==0L){
            return BaseResponseUtils.buildErrorMsg(SellResultCode.ACTIVE_FAIL_WRITE_CLIENT_CARD_ERROR.getMessage());
        }
        SeCardOperate seCardOperate=new SeCardOperate();
        seCardOperate.setCardId(cardId);
        seCardOperate.setClientId(clientId);
        // The operate record carries no balance. A new card's money reaches the system only
        // through the recharge step below.
        seCardOperate.setMoney(0F);
        seCardOperate.setCardCost(cardCost);
        seCardOperate.setPaymentId(paymentId);
        if (originalCardId!=null){
            // For a replacement, the whole amount is stored as noTradeAmount. It is never
            // recharged, because the recharge condition below excludes rows with an
            // originalCardId.
            seCardOperate.setOperateType(OperateTypeENUM.REISSUE.getCode());
            //补卡费=充值金额
            seCardOperate.setNoTradeAmount(amount);
        }else {
            seCardOperate.setOperateType(OperateTypeENUM.ACTIVE.getCode());
        }
        seCardOperate.setRemarks(remarks);
        seCardOperate.setOperator(operator);
        seCardOperate.setOperateDt(activeTime);
        // The operate record is written with operateValid 1. The callback's type 1 branch later
        // calls turnOperateValidByCardId for this card.
        seCardOperate.setOperateValid((byte) 1);
        // The generated id of the operate record is the value returned to the caller as
        // orderNumber.
        Long rec=Optional.ofNullable(cardOperateSv.add(seCardOperate)).orElse(0L);
        if (rec==0L){
            // @Transactional rolls back only on thrown exceptions. Because the method returns an
            // error response normally instead, the status must be marked rollback-only to undo the
            // card row inserted above.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponseUtils.buildErrorMsg(SellResultCode.ACTIVE_FAIL_WRITE_ACTIVE_CARD_ERROR.getMessage());
        }
        // Runs only for a new card with a positive amount. For example, amount 100 with no
        // originalCardId recharges 100, while amount 0, a null amount, or any replacement skips
        // this step.
        if (amount!=null&&amount>0F&&originalCardId==null){
            DtoRecharge dtoRecharge=new DtoRecharge();
            // The card number is generated as a digit string, so Long.parseLong succeeds. The
            // recharge DTO identifies the card by this number rather than by its id.
            dtoRecharge.setCardNum(Long.parseLong(cardNum));
            dtoRecharge.setAmount(amount);
            dtoRecharge.setPaymentId(paymentId);
            dtoRecharge.setRemarks(remarks);
            dtoRecharge.setOperator(operator);
            // Money, gift and price are passed as zero, so addRecharge receives only the amount as
            // the value to add.
            dtoRecharge.setMoney(0F);
            dtoRecharge.setGift(0F);
            dtoRecharge.setPrice(0F);
            // Any non-success code from the recharge rolls back both inserted rows. The caller
            // receives ACTIVE_FAIL_RECHARGE_EXCEPTION instead of the recharge's own message.
            BaseResponse<Boolean> job=cardOperateSv.addRecharge(dtoRecharge);
            if (!job.getCode().equals(BaseResponseUtils.CODE_SUCCESS)){
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponseUtils.buildErrorMsg(SellResultCode.ACTIVE_FAIL_RECHARGE_EXCEPTION.getMessage());
            }
        }
        // add_reissue reads this map back by its keys projectNo, orderNumber and cardNum, so these
        // key names must stay in step with that method.
        Map map=new HashMap();
        map.put("projectNo",String.format("%02x",projectNo));
        map.put("orderNumber",rec);
        map.put("cardNum",cardNum);
        return BaseResponseUtils.buildSuccess(map);
    }

    @PostMapping(path = "reissue", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add_reissue(@RequestBody @Valid DtoActiveCard po, BindingResult bindingResult) {
        // Replaces a card that is lost and not yet replaced. It copies the old card's client and
        // protocol, stores the old card id as originalCardId, and delegates to add_active. The new
        // card number and order number are returned together with the protocol.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        String cardAddr=po.getCardAddr();
        String clientNum="";
        Long clientId=0L;
        Long cardNum=po.getCardNum();
        Long cardId=0L;
        // A missing card cost is stored as 0 rather than null on the new operate record.
        Integer cardCost=Optional.ofNullable(po.getCardCost()).orElse(0);
        Float reissueAmount=po.getReissueAmount();
        Long paymentId=po.getPaymentId();
        String remarks=po.getRemarks();
        Long operator=po.getOperator();
        // Both this endpoint and add_unlock accept only cards the service reports as lost and not
        // yet replaced.
        if (!cardOperateSv.isLostAndUnreplaced(cardNum)){
            return BaseResponseUtils.buildErrorMsg(SellResultCode.THE_CARD_NOT_SUPPORT_THIS_OPERATION.getMessage());
        } else {
            //有实收金额的补卡，原旧卡不能有交易额
            if (reissueAmount!=null&&reissueAmount>0F){
                // When the replacement charges a fee, the old card must have no positive trade
                // amount. For example, a trade amount of 0 or null passes, while 12.5 is rejected
                // with THE_FEE_CANNOT_BE_REFUNDED.
                Double tradeAmount=cardOperateSv.getTradeAmountByCardNo(cardNum);
                if (null!=tradeAmount&&tradeAmount>0D){
                    return BaseResponseUtils.buildErrorMsg(SellResultCode.THE_FEE_CANNOT_BE_REFUNDED.getMessage());
                }
            }
            // The map must hold clientNum, cardId, clientId and protocol. Each value is read with
            // toString(), so a missing key throws NullPointerException, and an empty map means the
            // card number is unknown.
            Map map= Optional.ofNullable(clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap());
            if (null!=map&&map.size()>0){
                clientNum=map.get("clientNum").toString();
                cardId=Long.parseLong(map.get("cardId").toString());
                clientId=Long.parseLong(map.get("clientId").toString());
                String protocol = map.get("protocol").toString();
                ActiveCard activeCard=new ActiveCard();
                activeCard.setProtocol(protocol);
                activeCard.setCardAddr(cardAddr);
                activeCard.setClientId(clientId);
                activeCard.setOriginalCardId(cardId);
                activeCard.setCardCost(cardCost);
                activeCard.setAmount(reissueAmount);
                activeCard.setPaymentId(paymentId);
                activeCard.setRemarks(remarks);
                activeCard.setOperator(operator);
                // add_active is called through this, so its @SsoAop and @Transactional do not run
                // again. Its rollback-only marking applies to this request's transaction.
                BaseResponse<Boolean> baseResponse_addActive=add_active(activeCard,null);
                // Any failure inside add_active, including a number overrun or an area-code error,
                // reaches the caller as REPLACE_FAIL_WRITE_RECHARGE_ERROR. The inner message is
                // not passed on.
                if (!baseResponse_addActive.getCode().equals(BaseResponseUtils.CODE_SUCCESS)){
                    return BaseResponseUtils.buildErrorMsg(SellResultCode.REPLACE_FAIL_WRITE_RECHARGE_ERROR.getMessage());
                }
                // The content is add_active's HashMap. fastjson2 converts it to a JSONObject so
                // the values can be read back with typed getters.
                JSONObject job_content = (JSONObject)JSON.toJSON(baseResponse_addActive.getContent());
                cardNum=job_content.getLong("cardNum");
                String orderNumber=job_content.getString("orderNumber");
                // This local variable hides the projectNo field. It already holds the hex string
                // built in add_active.
                String projectNo=job_content.getString("projectNo");
                Map map_response=new HashMap();
                map_response.put("projectNo",projectNo);
                map_response.put("orderNumber",orderNumber);
                map_response.put("cardNum",cardNum);
                // Unlike the other write endpoints, this response also carries the old card's
                // protocol.
                map_response.put("protocol",protocol);
                return BaseResponseUtils.buildSuccess(map_response);
            }else {
                return BaseResponseUtils.buildErrorMsg(SellResultCode.CARD_NUMBER_MISTAKE.getMessage());
            }
        }
    }

    @PostMapping(path = "recharge", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add_recharge(@RequestBody @Valid DtoRecharge po, BindingResult bindingResult) {

        // The whole recharge, including any card-state checks, is done by
        // CardOperateSv.addRecharge, and its response is returned unchanged. add_active uses the
        // same service call for a new card's initial amount.
        if (null!=bindingResult && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        return cardOperateSv.addRecharge(po);
    }

    @PostMapping(path = "cancel", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add_cancel(@RequestBody @Valid DtoCancel po, BindingResult bindingResult) {

        // Cancels a card whose state name is exactly "正常". It records a CANCEL operate row with
        // the refund as a negative trade amount and the refund type as payment id. The card row is
        // not changed here; the callback's type 3 branch calls updateCancels for that card.
        if (null!=bindingResult && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long cardId=0L;
        Long clientId=0L;
        Long cardNum=po.getCardNum();
        Float refund=po.getRefund();
        Long refundType=po.getRefundType();
        String remarks=po.getRemarks();
        Long operator=po.getOperator();
        Date cancelTime=new Date();
        //校验卡有效性
        String stateName=Optional.ofNullable(clientCardSv.getCardStateByCardNum(cardNum)).orElse("");
        // An unknown card number gives an empty state name and is rejected. The message is then
        // prefixed with just ", " because the state name is empty.
        if (stateName.length()==0||!stateName.equals("正常")){
            return BaseResponseUtils.buildErrorMsg(stateName+", "+SellResultCode.THE_CARD_NOT_SUPPORT_THIS_OPERATION.getMessage());
        }
        //找到对应卡的信息
        Map map=Optional.ofNullable(clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap());
        if (null!=map&&map.size()>0){
            //对应cardNum的信息
            cardId=Long.parseLong(map.get("cardId").toString());
            clientId=Long.parseLong(map.get("clientId").toString());

            SeCardOperate seCardOperate=new SeCardOperate();
            seCardOperate.setCardId(cardId);
            seCardOperate.setClientId(clientId);
            // Unboxing requires refund to be non-null. For example, a refund of 50.5 is stored as
            // a trade amount of -50.5.
            seCardOperate.setTradeAmount(-refund);
            seCardOperate.setPaymentId(refundType);
            seCardOperate.setOperateType(OperateTypeENUM.CANCEL.getCode());
            seCardOperate.setRemarks(remarks);
            seCardOperate.setOperator(operator);
            seCardOperate.setOperateDt(cancelTime);
            seCardOperate.setOperateValid((byte) 1);
            // A failure here returns an error after no other write in this method, so no rollback
            // marking is needed.
            Long rec= Optional.ofNullable(cardOperateSv.add(seCardOperate)).orElse(0L);
            if (rec==0L){
                return BaseResponseUtils.buildErrorMsg(SellResultCode.CANCEL_FAIL_WRITE_CANCELL_ERROR.getMessage());
            }
            Map map_response=new HashMap();
            map_response.put("projectNo",String.format("%02x",projectNo));
            map_response.put("orderNumber",rec);
            map_response.put("cardNum",cardNum);
            return BaseResponseUtils.buildSuccess(map_response);
        }else {
            return BaseResponseUtils.buildErrorMsg(SellResultCode.CARD_NUMBER_MISTAKE.getMessage());
        }
    }

    @PostMapping(path = "loss", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add_loss(@RequestBody @Valid DtoLoss po, BindingResult bindingResult) {

        // Reports a normal card as lost. It stores the remaining card balance and loss time on the
        // card row with state LOSS, then inserts a LOSS operate record. Missing money or refund
        // values default to 0 before they are used.
        if (null!=bindingResult && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long cardId=0L;
        Long clientId=0L;
        Long cardNum=po.getCardNum();
        Float money=Optional.ofNullable(po.getMoney()).orElse(0F);
        Float refund=Optional.ofNullable(po.getRefund()).orElse(0F);
        String remarks=po.getRemarks();
        Long operator=po.getOperator();
        Date lossTime=new Date();
        //校验卡有效性
        String stateName=Optional.ofNullable(clientCardSv.getCardStateByCardNum(cardNum)).orElse("");
        if (stateName.length()==0||!stateName.equals("正常")){
            return BaseResponseUtils.buildErrorMsg(stateName+", "+SellResultCode.THE_CARD_NOT_SUPPORT_THIS_OPERATION.getMessage());
        }
        //找到对应卡的信息
        Map map=Optional.ofNullable(clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap());
        if (null!=map&&map.size()>0){
            //对应cardNum的信息
            cardId=Long.parseLong(map.get("cardId").toString());
            clientId=Long.parseLong(map.get("clientId").toString());
            //修改写卡记录
            final SeClientCard seClientCard=new SeClientCard();
            seClientCard.setId(cardId);
            seClientCard.setMoney(money);
            seClientCard.setLossdt(lossTime);
            seClientCard.setState(CardStateENUM.LOSS.getCode());
            seClientCard.setLastoper(LastOperateENUM.LOSS.getCode());
            // The update returns the number of affected rows. Zero means no card row matched
            // cardId, and the request fails before the operate record is written.
            Integer rec_updateClientCard= Optional.ofNullable(clientCardSv.UpdateClientCard(seClientCard)).orElse(0);
            if (rec_updateClientCard==0){
                return BaseResponseUtils.buildErrorMsg(SellResultCode.LOSS_FAIL_WRITE_CLIENT_CARD_ERROR.getMessage());
            }

            SeCardOperate seCardOperate=new SeCardOperate();
            seCardOperate.setCardId(cardId);
            seCardOperate.setClientId(clientId);
            seCardOperate.setMoney(money);
            // With the default refund of 0 this stores -0.0. A refund of 20 stores -20, recorded
            // under payment id 1.
            seCardOperate.setTradeAmount(-refund);
            //这个操作造成负交易额
            seCardOperate.setPaymentId(1L);
            seCardOperate.setOperateType(OperateTypeENUM.LOSS.getCode());
            seCardOperate.setRemarks(remarks);
            seCardOperate.setOperator(operator);
            seCardOperate.setOperateDt(lossTime);
            // Loss, reversal and unlock records are written with operateValid 2, while activation,
            // cancel and refund records use 1.
            seCardOperate.setOperateValid((byte) 2);
            Long rec= Optional.ofNullable(cardOperateSv.add(seCardOperate)).orElse(0L);
            if (rec==0L){
                return BaseResponseUtils.buildErrorMsg(SellResultCode.LOSS_FAIL_WRITE_LOSS_ERROR.getMessage());
            }
            Map map_response=new HashMap();
            map_response.put("projectNo",String.format("%02x",projectNo));
            map_response.put("orderNumber",rec);
            map_response.put("cardNum",cardNum);
            return BaseResponseUtils.buildSuccess(map_response);
        }else {
            return BaseResponseUtils.buildErrorMsg(SellResultCode.CARD_NUMBER_MISTAKE.getMessage());
        }
    }

    @PostMapping(path = "reversal", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add_reversal(@RequestBody @Valid DtoReversal po, BindingResult bindingResult) {

        // Records a reversal on a normal card. The card row's balance is overwritten with the
        // balance reported from the card, while the card's state is left unchanged. The operate
        // record stores both the card balance and the system balance.
        if (null!=bindingResult && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long cardId=0L;
        Long clientId=0L;
        Long cardNum=po.getCardNum();
        Float cardBalance=po.getCardBalance();
        Float systemBalance=po.getSystemBalance();
        String remarks=po.getRemarks();
        Long operator=po.getOperator();
        Date reversalTime=new Date();
        //校验卡有效性
        String stateName=Optional.ofNullable(clientCardSv.getCardStateByCardNum(cardNum)).orElse("");
        if (stateName.length()==0||!stateName.equals("正常")){
            return BaseResponseUtils.buildErrorMsg(stateName+", "+SellResultCode.THE_CARD_NOT_SUPPORT_THIS_OPERATION.getMessage());
        }
        //找到对应卡的信息
        Map map=Optional.ofNullable(clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap());
        if (null!=map&&map.size()>0){
            //对应cardNum的信息
            cardId=Long.parseLong(map.get("cardId").toString());
            clientId=Long.parseLong(map.get("clientId").toString());
            //修改写卡记录
            final SeClientCard seClientCard=new SeClientCard();
            seClientCard.setId(cardId);
            seClientCard.setReversaldt(reversalTime);
            seClientCard.setMoney(cardBalance);
            seClientCard.setLastoper(LastOperateENUM.REVERSAL.getCode());
            Integer rec_updateClientCard= Optional.ofNullable(clientCardSv.UpdateClientCard(seClientCard)).orElse(0);
            if (rec_updateClientCard==0){
                // A failed card-row update is reported with the recharge error code
                // RECHARGE_FAIL_WRITE_CLIENT_CARD_ERROR, not a reversal-specific one.
                return BaseResponseUtils.buildErrorMsg(SellResultCode.RECHARGE_FAIL_WRITE_CLIENT_CARD_ERROR.getMessage());
            }

            SeCardOperate seCardOperate=new SeCardOperate();
            seCardOperate.setCardId(cardId);
            seCardOperate.setClientId(clientId);
            seCardOperate.setMoney(cardBalance);
            seCardOperate.setSystemBalance(systemBalance);
            seCardOperate.setOperateType(OperateTypeENUM.REVERSAL.getCode());
            seCardOperate.setRemarks(remarks);
            seCardOperate.setOperator(operator);
            seCardOperate.setOperateDt(reversalTime);
            seCardOperate.setOperateValid((byte) 2);
            Long rec= Optional.ofNullable(cardOperateSv.add(seCardOperate)).orElse(0L);
            if (rec==0L){
                return BaseResponseUtils.buildErrorMsg(SellResultCode.REVERSAL_FAIL_WRITE_REVERSAL_ERROR.getMessage());
            }
            Map map_response=new HashMap();
            map_response.put("projectNo",String.format("%02x",projectNo));
            map_response.put("orderNumber",rec);
            map_response.put("cardNum",cardNum);
            return BaseResponseUtils.buildSuccess(map_response);
        }else {
            return BaseResponseUtils.buildErrorMsg(SellResultCode.CARD_NUMBER_MISTAKE.getMessage());
        }
    }

    @PostMapping(path = "refund", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add_refund(@RequestBody @Valid DtoRefund po, BindingResult bindingResult) {

        // Records either a refund or a write-back against a normal card, chosen by the request's
        // operateType. The card row is not changed here; the callback's type 5 and type 10
        // branches call updateRefund and updateWriteBack. On success only true is returned, not
        // the usual map.
        if (null!=bindingResult && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long cardId=0L;
        Long clientId=0L;
        Long cardNum=po.getCardNum();
        Float money=po.getMoney();
        Float refund=po.getRefund();
        String remarks=po.getRemarks();
        Long operator=po.getOperator();
        Integer operateType=po.getOperateType();
        //校验卡有效性
        String stateName=Optional.ofNullable(clientCardSv.getCardStateByCardNum(cardNum)).orElse("");
        if (stateName.length()==0||!stateName.equals("正常")){
            return BaseResponseUtils.buildErrorMsg(stateName+", "+SellResultCode.THE_CARD_NOT_SUPPORT_THIS_OPERATION.getMessage());
        }
        //找到对应卡的信息
        Map map=Optional.ofNullable(clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap());
        if (null!=map&&map.size()>0){
            //对应cardNum的信息
            cardId=Long.parseLong(map.get("cardId").toString());
            clientId=Long.parseLong(map.get("clientId").toString());

            SeCardOperate seCardOperate=new SeCardOperate();
            seCardOperate.setCardId(cardId);
            seCardOperate.setClientId(clientId);
            // The comparison unboxes operateType, so it must be non-null. A value of 1 stores
            // money under REFUND, and any other value stores the refund amount under WRITE_BACK.
            // For example, operateType 2 with refund 30 stores money 30 and refundAmount 30.
            if (operateType==1){
                seCardOperate.setMoney(money);
                seCardOperate.setOperateType(OperateTypeENUM.REFUND.getCode());
            } else {
                seCardOperate.setMoney(refund);
                seCardOperate.setOperateType(OperateTypeENUM.WRITE_BACK.getCode());
            }
            // refundAmount gets the refund value in both branches.
            seCardOperate.setRefundAmount(refund);
            seCardOperate.setRemarks(remarks);
            seCardOperate.setOperator(operator);
            seCardOperate.setOperateDt(new Date());
            seCardOperate.setOperateValid((byte) 1);
            Long rec= Optional.ofNullable(cardOperateSv.add(seCardOperate)).orElse(0L);
            if (rec==0L){
                // The error code follows the same operateType split as the record type above.
                if (operateType==1){
                    return BaseResponseUtils.buildErrorMsg(SellResultCode.REFUND_FAIL_WRITE_REFUND_ERROR.getMessage());
                } else {
                    return BaseResponseUtils.buildErrorMsg(SellResultCode.WRITE_BACK_FAIL_WRITE_BACK_ERROR.getMessage());
                }
            }
            return BaseResponseUtils.buildSuccess(true);
        }else {
            return BaseResponseUtils.buildErrorMsg(SellResultCode.CARD_NUMBER_MISTAKE.getMessage());
        }
    }

    @PostMapping(path = "unlock", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add_unlock(@RequestBody @Valid DtoUnlock po, BindingResult bindingResult) {

        // Unlocks a card the service reports as lost and not yet replaced. It sets the card row
        // back to NORMAL with the reported balance and unlock time, then inserts an UNLOCK operate
        // record.
        if (null!=bindingResult && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long cardId=0L;
        Long clientId=0L;
        Long cardNum=po.getCardNum();
        Float money=po.getMoney();
        String remarks=po.getRemarks();
        Long operator=po.getOperator();
        Date unlockTime=new Date();
        if (!cardOperateSv.isLostAndUnreplaced(cardNum)){
            return BaseResponseUtils.buildErrorMsg(SellResultCode.THE_CARD_NOT_SUPPORT_THIS_OPERATION.getMessage());
        } else {
            //找到对应卡的信息
            Map map=Optional.ofNullable(clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap());
            if (null!=map&&map.size()>0){
                //对应cardNum的信息
                cardId=Long.parseLong(map.get("cardId").toString());
                clientId=Long.parseLong(map.get("clientId").toString());
                //修改写卡记录
                final SeClientCard seClientCard=new SeClientCard();
                seClientCard.setId(cardId);
                seClientCard.setUnlockdt(unlockTime);
                seClientCard.setMoney(money);
                seClientCard.setState(CardStateENUM.NORMAL.getCode());
                seClientCard.setLastoper(LastOperateENUM.UNLOCK.getCode());
                // Zero affected rows means no card row matched cardId, and the request stops
                // before any operate record is written.
                Integer rec_updateClientCard= Optional.ofNullable(clientCardSv.UpdateClientCard(seClientCard)).orElse(0);
                if (rec_updateClientCard==0){
                    return BaseResponseUtils.buildErrorMsg(SellResultCode.UNLOCK_FAIL_WRITE_CLIENT_CARD_ERROR.getMessage());
                }

                SeCardOperate seCardOperate=new SeCardOperate();
                seCardOperate.setCardId(cardId);
                seCardOperate.setClientId(clientId);
                seCardOperate.setMoney(money);
                seCardOperate.setOperateType(OperateTypeENUM.UNLOCK.getCode());
                seCardOperate.setRemarks(remarks);
                seCardOperate.setOperator(operator);
                seCardOperate.setOperateDt(unlockTime);
                seCardOperate.setOperateValid((byte) 2);
                Long rec= Optional.ofNullable(cardOperateSv.add(seCardOperate)).orElse(0L);
                if (rec==0L){
                    return BaseResponseUtils.buildErrorMsg(SellResultCode.UNLOCK_FAIL_WRITE_UNLOCK_ERROR.getMessage());
                }
                Map map_response=new HashMap();
                map_response.put("projectNo",String.format("%02x",projectNo));
                map_response.put("orderNumber",rec);
                map_response.put("cardNum",cardNum);
                return BaseResponseUtils.buildSuccess(map_response);
            }else {
                return BaseResponseUtils.buildErrorMsg(SellResultCode.CARD_NUMBER_MISTAKE.getMessage());
            }
        }
    }

    //接收写卡回复
    @PostMapping(path = "call_back", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> callBack(@RequestBody @Valid CallBack po, BindingResult bindingResult) {

        // Handles a write-result report for one card address. The card id is resolved first, then
        // the request is dispatched on operateType: 1 activation, 2 recharge, 3 cancel, 4 loss, 5
        // refund and 10 write-back. Types 1, 2 and 4 check affected-row counts; types 3, 5 and 10
        // ignore the service results.
        if (null!=bindingResult && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        String cardAddr=po.getCardAddr();
        Integer operateType=po.getOperateType();
        // An address with no card, or with card id 0, is rejected before any update is made.
        Long cardId=cardOperateSv.getCardIdByAddr(cardAddr);
        if (null==cardId||cardId.equals(0L)){
            return BaseResponseUtils.buildErrorMsg("您指定的水卡不存在");
        }
        // Unboxing requires operateType to be non-null. The card row and the operate records must
        // both change for type 1, or the request fails and the transaction is rolled back only if
        // the service threw an exception.
        if (operateType==1){
            //开卡充值成功
            Integer rec_card= Optional.ofNullable(cardOperateSv.turnCardValidByAddr(cardAddr,operateType)).orElse(0);
            Integer rec_ope= Optional.ofNullable(cardOperateSv.turnOperateValidByCardId(cardId,operateType)).orElse(0);
            if (rec_card==0||rec_ope==0){
                return BaseResponseUtils.buildErrorMsg("不存在未生效的水卡");
            }
            //查询是否有需要触发合并充值的消费事件
            Boolean isMergeRecharge=cardOperateSv.isMergeRecharge(cardId);
            if (isMergeRecharge){
                cardOperateSv.turnOperateValidByCardId(cardId,2);
                cardOperateSv.turnRechargeHistoryValidByCardId(cardId);
                cardOperateSv.updateCard(cardId);
            }
        } else if (operateType==2){
            //充值成功
            Integer rec_ope= Optional.ofNullable(cardOperateSv.turnOperateValidByCardId(cardId,operateType)).orElse(0);
            // This result is not wrapped in Optional, so a null count throws NullPointerException
            // at the comparison below.
            Integer rec_recharge=cardOperateSv.turnRechargeHistoryValidByCardId(cardId);
            if (rec_recharge==0||rec_ope==0){
                return BaseResponseUtils.buildErrorMsg("不存在未生效的水卡");
            }
            // updateCard runs only after both counts are non-zero.
            cardOperateSv.updateCard(cardId);
        } else if (operateType==3){
            // Both service results are ignored here, so a cancel callback succeeds even when no
            // record changed.
            cardOperateSv.turnOperateValidByCardId(cardId,operateType);
            cardOperateSv.updateCancels(operateType,cardId);
        } else if (operateType==4){
            //挂失成功
            Integer rec_card= Optional.ofNullable(cardOperateSv.turnCardValidByAddr(cardAddr,operateType)).orElse(0);
            Integer rec_ope= Optional.ofNullable(cardOperateSv.turnOperateValidByCardId(cardId,operateType)).orElse(0);
            if (rec_card==0||rec_ope==0){
                return BaseResponseUtils.buildErrorMsg("不存在未生效的水卡");
            }
            //清空卡余额
            cardOperateSv.emptyCardBalance(operateType,cardId);
        }else if (operateType==5){
            //退款成功
            cardOperateSv.turnOperateValidByCardId(cardId,operateType);
            cardOperateSv.updateRefund(operateType,cardId);
        }else if (operateType==10){
            //回收成功
            cardOperateSv.turnOperateValidByCardId(cardId,operateType);
            cardOperateSv.updateWriteBack(operateType,cardId);
        }
        // An operateType outside 1, 2, 3, 4, 5 and 10 changes nothing and still returns success.
        return BaseResponseUtils.buildSuccess();
    }

    //创建管理卡
    @PostMapping(path = "create_manager_card", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> createManagerCard(@RequestBody @Valid ManagerCard po, BindingResult bindingResult) {
        // Creates a manager card with a number taken from the division code's sequence. The
        // numbering matches add_active: a 12-character prefix plus a five-digit suffix capped at
        // 65535. On success only the new card number is returned.
        if (null!=bindingResult && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        //生成卡号
        String cardNum = Optional.ofNullable(cardOperateSv.getManagerCardNumOfMax(divisionCode)).orElse("");
        if (null!=cardNum&&cardNum.trim().length()>0){
            Integer number=Integer.parseInt(cardNum.substring(12));
            number=number+1;
            if (number>65535){
                return BaseResponseUtils.buildErrorMsg(SellResultCode.CARD_NUMBER_OVERRUN.getMessage());
            }
            // For example, a stored maximum ending in 00009 produces a new number ending in 00010
            // with the same 12-character prefix.
            cardNum=cardNum.substring(0,12)+String.format("%05d",number);
        }else{
            cardNum=divisionCode+"00001";
        }
        //添加管理卡记录
        final SeManagerCard seManagerCard=new SeManagerCard();
        seManagerCard.setCardAddr(po.getCardAddr());
        seManagerCard.setCardNum(cardNum);
        seManagerCard.setCardType(po.getCardType());
        seManagerCard.setCreateTime(new Date());
        seManagerCard.setRemarks(po.getRemarks());
        // The comparison unboxes the returned id, so a null result throws NullPointerException
        // instead of producing CREATE_MANAGER_CARD_ERROR.
        Long managerCardId=cardOperateSv.addManagerCard(seManagerCard);
        if (managerCardId==0L){
            return BaseResponseUtils.buildErrorMsg(SellResultCode.CREATE_MANAGER_CARD_ERROR.getMessage());
        }
        return BaseResponseUtils.buildSuccess(cardNum);
    }

    @Operation(summary = "获取充值记录", description = "返回充值记录")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001",description = "返回一页充值数据（BaseResponse.content:QueryResultVo[{}]）",content = @Content(mediaType = "application/json" ,schema = @Schema(implementation = VoRecharge.class)))
    })
    @GetMapping(path = "/getRecharges")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoRecharge>>> get(QoRecharge vo) {
        // Query parameters are bound into QoRecharge. Any exception from the service is logged and
        // returned as an exception response instead of propagating, and this read runs without a
        // transaction.
        try {
            QueryResultVo<List<VoRecharge>> res=cardOperateSv.getRecharges(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取充值记录异常",e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @GetMapping(path = "/getRechargesNew")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoRechargeNew>>> getRechargesNew(QoRecharge vo) {
        // Takes the same query object as getRecharges but returns rows as VoRechargeNew. Errors
        // are handled in the same way.
        try {
            QueryResultVo<List<VoRechargeNew>> res=cardOperateSv.getRechargesNew(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取充值记录异常",e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @GetMapping(path = "/refunds")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoRefund>>> getRefunds(QoRecharge vo) {
        // Refund records are filtered with the recharge query object QoRecharge.
        try {
            QueryResultVo<List<VoRefund>> res=cardOperateSv.getRefunds(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取返还记录异常",e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @GetMapping(path = "/expends")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoExpend>>> getExpends(QoRecharge vo) {
        // Consumption records use QoRecharge for filtering as well and return VoExpend rows.
        try {
            QueryResultVo<List<VoExpend>> res=cardOperateSv.getExpends(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取消费记录异常",e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @GetMapping(path = "getTransactions")
    @SsoAop
    public BaseResponse<Map> getOperates(QoTransaction vo) {
        // The service's Map result is returned as the response content without change.
        try {
            return BaseResponseUtils.buildSuccess(cardOperateSv.getTransactions(vo));
        } catch (Exception e) {
            log.error("查询交易记录异常",e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "获取开卡记录", description = "返回开卡记录")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001",description = "返回一页开卡数据（BaseResponse.content:QueryResultVo[{}]）",content = @Content(mediaType = "application/json" ,schema = @Schema(implementation = VoActiveCard.class)))
    })
    @GetMapping(path = "/getActiveCards")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoActiveCard>>> getActiveCards(QoActiveCard vo) {
        // Returns a page of card-opening records filtered by QoActiveCard.
        try {
            QueryResultVo<List<VoActiveCard>> res=cardOperateSv.getActiveCards(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取开卡记录异常",e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "获取补卡记录", description = "返回补卡记录")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001",description = "返回一页补卡数据（BaseResponse.content:QueryResultVo[{}]）",content = @Content(mediaType = "application/json" ,schema = @Schema(implementation = VoActiveCard.class)))
    })
    @GetMapping(path = "/getReissueCards")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoReissueCard>>> getReissueCards(QoReissueCard vo) {
        // Returns a page of replacement records filtered by QoReissueCard.
        try {
            QueryResultVo<List<VoReissueCard>> res=cardOperateSv.getReissueCards(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取补卡记录异常",e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "获取通用操作记录", description = "返回通用操作记录")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001",description = "返回一页开卡数据（BaseResponse.content:QueryResultVo[{}]）",content = @Content(mediaType = "application/json" ,schema = @Schema(implementation = VoActiveCard.class)))
    })
    @GetMapping(path = "/getOptions")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoOperate>>> getCommonOperations(QoCommonOperate vo) {
        //验证操作
        Integer operateType=Optional.ofNullable(vo.getOperateType()).orElse(0);
        if (operateType!=3&&operateType!=6&&operateType!=7&&operateType!=8){
            return BaseResponseUtils.buildErrorMsg(SellResultCode.PARAMS_ERROR.getMessage());
        }else {
            try {
                QueryResultVo<List<VoOperate>> res=cardOperateSv.getCommonOperations(vo);
                return BaseResponseUtils.buildSuccess(res);
            } catch (Exception e) {
                log.error("获取开卡记录异常",e);
                return BaseResponseUtils.buildException(e.getMessage());
            }
        }
    }

    @Operation(summary = "获取收据记录", description = "返回收据记录")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001",description = "返回一页补卡数据（BaseResponse.content:QueryResultVo[{}]）",content = @Content(mediaType = "application/json" ,schema = @Schema(implementation = VoActiveCard.class)))
    })
    @GetMapping(path = "/get_receipts")
    @SsoAop
    public BaseResponse<Map> getReceipts(QoReceipt vo) {
        try {
            // The service's Map result is returned unchanged. Failures are logged and returned as
            // an exception response.
            return BaseResponseUtils.buildSuccess(cardOperateSv.getReceipts(vo));
        } catch (Exception e) {
            log.error("获取电子钱包账户记录",e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    //获取金额对应的中文字符
    @GetMapping(path = "/amount_to_chinese")
    public BaseResponse<Boolean> amountToChinese(BigDecimal amount) {
        // This is the one endpoint here without @SsoAop. The amount is bound from the query
        // string, and any exception from AmountToChinese is returned as an exception response
        // without logging.
        try {
            String chinese=AmountToChinese.toChinese(amount);
            return BaseResponseUtils.buildSuccess(chinese);
        } catch (Exception e) {
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    public CardOperateCtrl(CardOperateSv cardOperateSv, ClientCardSv clientCardSv) {
        this.cardOperateSv = cardOperateSv;
        this.clientCardSv = clientCardSv;
    }
}
