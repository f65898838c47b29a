/*
 * Exposes HTTP endpoints under virtual_card that list a client's virtual cards, fetch one card,
 * open a new card and page through recharge records, each delegating to VirtualCardSv. The three
 * read endpoints catch any exception, log it and return its message as an exception response
 * instead of letting it propagate. Opening a card derives the next card number from the highest
 * existing number in the client's area, then inserts a zero-balance record marked as just opened.
 */
package com.dy.pipIrrSell.virtualCard;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoSe.SeVirtualCard;
import com.dy.pipIrrGlobal.voSe.VoVcRecharge;
import com.dy.pipIrrGlobal.voSe.VoVirtualCard;
import com.dy.pipIrrSell.result.SellResultCode;
import com.dy.pipIrrSell.util.PayHelper;
import com.dy.pipIrrSell.virtualCard.dto.DtoRegist;
import com.dy.pipIrrSell.virtualCard.dto.DtoVcRecharge;
import com.dy.pipIrrSell.virtualCard.enums.LastOperateENUM;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 虚拟卡管理
 */
@Tag(name = "虚拟卡管理", description = "虚拟卡管理")
@RestController
@RequestMapping(path = "virtual_card")
@Validated
public class VirtualCardCtrl {
    private static final Logger log = LoggerFactory.getLogger(VirtualCardCtrl.class);

    /**
     * Service that holds all data access, injected through the constructor at the end of the
     * class.
     */
    private final VirtualCardSv virtualCardSv;
    private final PayHelper payHelper;

    @GetMapping(path = "/get")
    @SsoAop
    public BaseResponse<List<VoVirtualCard>> getVCs(Long clientId) {
        try {
            List<VoVirtualCard> res = virtualCardSv.getVCs(clientId);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取支付方式记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @GetMapping(path = "/getVcById")
    @SsoAop
    public BaseResponse<VoVirtualCard> getVcById(@RequestParam Long vcId) {
        try {
            return BaseResponseUtils.buildSuccess(virtualCardSv.getVcById(vcId));
        } catch (Exception e) {
            log.error("获取支付方式记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * 虚拟卡开户
     */
    @PostMapping(path = "add_vc")
    @SsoAop
    public BaseResponse<Boolean> addVC(@RequestBody @Valid DtoRegist po, BindingResult bindingResult) {
        // Bean validation on DtoRegist has already run; only the first field error's message is
        // returned, and nothing is inserted.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long clientId = po.getClientId();//用户id
        // The client's area code as text is the prefix of a first card number and is the key used
        // to look up the current highest number.
        String areaCode = String.valueOf(virtualCardSv.getAreaCodeById(clientId));
        String vcNum = Optional.ofNullable(virtualCardSv.getVcCardNumOfMax(areaCode)).orElse("");
        // With an existing maximum, the characters after the first 12 are read as the serial and
        // bumped by one, e.g. a tail of 00042 becomes 43 and is padded back to 00043.
        if (vcNum != null && vcNum.trim().length() > 0){
            Integer number = Integer.parseInt(vcNum.substring(12));
            ++number;
            //卡号溢出：卡号后五位最大为65535
            if (number > 65535) {
                return BaseResponseUtils.buildFail(SellResultCode.CARD_NUMBER_OVERRUN.getMessage());
            }
            vcNum = vcNum.substring(0, 12) + String.format("%05d", number);
        }else {
            // No card exists yet for this area, so the serial starts at 00001 right after the area
            // code.
            vcNum = areaCode + "00001";
        }

        SeVirtualCard seVirtualCard = new SeVirtualCard();
        // The number is stored as a Long, so the built string must contain only digits or
        // parseLong throws.
        seVirtualCard.setVcNum(Long.parseLong(vcNum));
        seVirtualCard.setClientId(clientId);
        // A new card starts with zero money, the open-account last operation and inUse set to 0.
        seVirtualCard.setMoney(0d);
        seVirtualCard.setLastOperate(LastOperateENUM.OPEN_ACCOUNT.getCode());
        seVirtualCard.setLastOperateTime(new Date());
        seVirtualCard.setInUse((byte) 0);
        seVirtualCard.setCreateTime(new Date());
        Long rec = virtualCardSv.insertVirtualCard(seVirtualCard);
        // insertVirtualCard returns the generated key read back from the entity, and null is
        // treated as a failed opening.
        if (rec == null) {
            return BaseResponseUtils.buildFail(SellResultCode.VC_OPEN_ACCOUNT_FAIL.getMessage());
        }
        return BaseResponseUtils.buildSuccess(true);
    }

    @GetMapping(path = "/getVcRechargeRecords")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoVcRecharge>>> getVcRechargeRecords(DtoVcRecharge dtoVcRecharge) {
        try {
            QueryResultVo<List<VoVcRecharge>> res = virtualCardSv.getVcRechargeRecords(dtoVcRecharge);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取虚拟卡充值记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * Constructor injection for both collaborators.
     */
    public VirtualCardCtrl(final VirtualCardSv virtualCardSv, final PayHelper payHelper) {
        this.virtualCardSv = virtualCardSv;
        this.payHelper = payHelper;
    }

}
