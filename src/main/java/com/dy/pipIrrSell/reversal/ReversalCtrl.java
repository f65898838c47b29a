/*
 * Exposes HTTP endpoints under reversal for paging through reversal records and for recording a
 * new reversal. Listing hands the query to ReversalSv and turns any exception into an exception
 * response. Adding finds the card by its number through ClientCardSv, sets the card's money to the
 * balance read from the card and marks its last operation as a reversal. It then inserts a
 * reversal row through ReversalSv. Both writes run in one transaction, so an exception thrown
 * after the card update rolls that update back.
 */
package com.dy.pipIrrSell.reversal;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoSe.SeClientCard;
import com.dy.pipIrrGlobal.pojoSe.SeReversal;
import com.dy.pipIrrGlobal.voSe.VoReversal;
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
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "冲正管理", description = "冲正操作")
@RestController
@RequestMapping(path = "reversal")
public class ReversalCtrl {
    private static final Logger log = LoggerFactory.getLogger(ReversalCtrl.class);
    private final ReversalSv reversalSv;
    private final ClientCardSv clientCardSv;

    /**
     * @param  queryVo 查询条件，由请求参数构建
     * @return 一页冲正记录
     * */
    @SsoAop
    @Operation(summary = "获得一页冲正记录",description = "返回一页冲正数据")
    @ApiResponses(
            @ApiResponse(responseCode = "0001",
                    description = "返回一页冲正数据" +
                            "（"+"BaseResponse.content"+":QueryResultVo[{}]" +"）",
                    content = @Content(
                            mediaType = "application/json",
                            schema = @Schema(implementation = VoReversal.class)))
    )
    @GetMapping(path = "/getReversals")
    public BaseResponse<QueryResultVo<List<VoReversal>>> getReversals(QueryVo queryVo){
        // A failing query or any other exception is logged and returned as an exception response
        // carrying its message, so it does not propagate to the caller.
        try {
            QueryResultVo<List<VoReversal>> res = this.reversalSv.getReversals(queryVo);

            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("获取冲正记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * 界面选择一个冲正，反写在客户卡信息表(se_client_card)上
     * 1.根据水卡编号，获得卡ID和客户id
     * 2.使用卡ID更新客户卡信息表、流水表插入冲正，余额=卡片余额
     *
     * @param po 冲正DTO信息
     */
    @SsoAop
    @Transactional(rollbackFor = Exception.class)
    @PostMapping(path = "add", consumes = "application/json")
    @Operation(summary = "添加冲正记录", description = "添加冲正记录")
    @ApiResponses(
            @ApiResponse(responseCode = "0001",
                    description = "操作结果：true：成功，false：失败" +
                            "（" + "BaseResponse.content" + "）",
                    content = @Content(
                            mediaType = "application/json",
                            schema = @Schema(implementation = Boolean.class)))
    )
    public BaseResponse<Boolean> add(@RequestBody @Valid DtoReversal po, BindingResult bindingResult) {
        // Field errors from DtoReversal stop the request before any lookup or write, and only the
        // first error's message is returned.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        //1.根据水卡编号获取客户卡ID和客户id
        Long cardId = 0L;
        Long cardNum = po.getCardNum();//水卡编号
        Long clientId = 0L;
        Float cardBalance = po.getCardBalance();//卡片余额
        Float systemBalance = po.getSystemBalance();//系统余额
        String remarks = po.getRemarks();//备注
        Long operator = po.getOperator();//操作人
        // One timestamp serves both writes, so the card's reversal time and the reversal row's
        // operation time are identical.
        Date reversalTime = new Date();//冲正时间，当前时间

        // A null lookup result becomes an empty map, so an unknown card number falls through to
        // the CARD_NUMBER_MISTAKE failure.
        Map m = Optional.ofNullable(clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap<>());
        if (m != null && m.size() > 0) {
            // Values are converted with toString and then parsed, so the map may hold any numeric
            // type. A missing cardId or clientId key throws a NullPointerException here.
            cardId = Long.parseLong(m.get("cardId").toString());
            clientId = Long.parseLong(m.get("clientId").toString());

            //2.更新客户卡信息表，最后一次操作、冲正时间、余额（卡片余额）
            SeClientCard seClientCard = new SeClientCard();
            seClientCard.setId(cardId);
            seClientCard.setReversaldt(reversalTime);//服务器当前时间作为冲正计算时间
            // The card's stored money is set to the balance read from the card, while the system
            // balance is only kept in the reversal row.
            seClientCard.setMoney(cardBalance);//余额=卡片余额
            seClientCard.setLastoper(LastOperateENUM.REVERSAL.getCode());//最后一次操作：冲正
            //根据卡id更新客户卡信息表
            Integer rec_updateClientCard = Optional.ofNullable(this.clientCardSv.UpdateClientCard(seClientCard)).orElse(0);
            if (rec_updateClientCard == 0) {
                //更新客户卡失败
                return BaseResponseUtils.buildFail(SellResultCode.RECHARGE_FAIL_WRITE_CLIENT_CARD_ERROR.getMessage());
            }
            //3.插入流水表
            SeReversal reversal = new SeReversal();
            reversal.setCardid(cardId);
            reversal.setClientid(clientId);
            reversal.setCardbalance(cardBalance);
            reversal.setSystembalance(systemBalance);
            reversal.setRemarks(remarks);
            reversal.setOperator(operator);
            reversal.setOperatedt(reversalTime);
            // ReversalSv.add returns the id set on the inserted object, and a null or 0 id is
            // treated as a failed insert.
            Long rec = Optional.ofNullable(this.reversalSv.add(reversal)).orElse(0L);
            if (rec == 0L) {
                return BaseResponseUtils.buildFail(SellResultCode.REVERSAL_FAIL_WRITE_REVERSAL_ERROR.getMessage());
            }
            return BaseResponseUtils.buildSuccess(true);
        } else {
            return BaseResponseUtils.buildFail(SellResultCode.CARD_NUMBER_MISTAKE.getMessage());
        }

    }

    /**
     * Constructor injection supplies both services, and the final fields hold them for every
     * request.
     */
    public ReversalCtrl(final ReversalSv reversalSv,final ClientCardSv clientCardSv) {
        this.reversalSv = reversalSv;
        this.clientCardSv = clientCardSv;
    }
}
