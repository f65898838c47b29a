/*
 * Exposes HTTP GET endpoints under the clientcard path for a client's cards, a card's operation
 * history and balance, a card's state, and paged card lists. Each handler delegates to the
 * injected ClientCardSv and wraps the result with BaseResponseUtils.buildSuccess. Any exception is
 * logged and turned into a buildException response carrying only its message, so failures reach
 * the caller as a normal response body rather than a thrown error.
 */
package com.dy.pipIrrSell.clientCard;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoBa.BaClient;
import com.dy.pipIrrGlobal.voSe.VoCardInfo;
import com.dy.pipIrrGlobal.voSe.VoCards;
import com.dy.pipIrrGlobal.voSe.VoCards2;
import com.dy.pipIrrSell.clientCard.qo.QoCards;
import com.dy.pipIrrSell.clientCard.qo.QoCards2;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "农户水卡", description = "农户水卡")
@RestController
@RequestMapping(path = "clientcard")
@Slf4j
public class ClientCardCtrl {
    /**
     * Set once by the constructor and shared by every handler.
     */
    private final ClientCardSv clientCardSv;

    /**
     * Because the class is also mapped to clientcard, the full path is
     * clientcard/clientcard/{clientId}, with the client id taken from the path.
     */
    @Operation(summary = "获得全部水卡", description = "返回全部水卡数据")
    @ApiResponses(
            @ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）",
                    content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))))
    @GetMapping(path = "clientcard/{clientId}")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoCardInfo>>> get(@PathVariable("clientId") Long clientId) {
        try {
            // The service substitutes an empty list for null, so a client with no cards gets a
            // success response with an empty list.
            List<VoCardInfo> list = clientCardSv.getCardInfoByClientId(clientId);
            return BaseResponseUtils.buildSuccess(list);
        } catch (Exception e) {
            log.error("查询农户异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * cardNum is a required query parameter; a missing or non-numeric value fails binding before
     * the try block runs, so that error is not caught here.
     */
    @Operation(summary = "获得水卡操作记录及余额", description = "返回水卡操作记录及余额")
    @ApiResponses(
            @ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）",
                    content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))))
    @GetMapping(path = "/getoperaterecords")
    @SsoAop
    public BaseResponse<List<Map<String, Object>>> getOperateRecordsAndMoney(@RequestParam("cardNum") Long cardNum) {
        try {
            // The map holds the balance under key mondy, the recharge total under amount and the
            // records under list; missing sums are reported as 0.
            Map map = clientCardSv.getOperateRecordsAndMoney(cardNum);
            return BaseResponseUtils.buildSuccess(map);
        } catch (Exception e) {
            log.error("查询操作记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "根据水卡编号获取卡片状态", description = "根据水卡编号获取卡片状态")
    @ApiResponses(
            @ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）",
                    content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))))
    @GetMapping(path = "/cardstate")
    @SsoAop
    public BaseResponse<String> getCardStateByCardNum(@RequestParam("cardNum") Long cardNum) {
        try {
            // An unknown card number gives an empty string, still wrapped as a success.
            String stateName = clientCardSv.getCardStateByCardNum(cardNum);
            return BaseResponseUtils.buildSuccess(stateName);
        } catch (Exception e) {
            log.error("查询操作记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "获得一页水卡记录", description = "返回一页水卡数据")
    @ApiResponses(
            @ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）",
                    content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))))
    @GetMapping(path = "getcards")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoCards>>> getcards(QoCards vo) {
        try {
            // Counting and paging happen in the service; Spring binds the QoCards fields from the
            // request's query parameters.
            QueryResultVo<List<VoCards>> res = clientCardSv.getCards(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("查询农户异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "获得一页已挂失，未补卡的水卡记录", description = "返回一页已挂失，未补卡的水卡数据")
    @ApiResponses(
            @ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）",
                    content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))))
    @GetMapping(path = "getUnreplaced")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoCards>>> getUnreplaced(QoCards vo) {
        try {
            // Unlike getcards, the total count here does not use the filters in vo; only the page
            // query receives them.
            QueryResultVo<List<VoCards>> res = clientCardSv.getUnreplaced(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("查询农户异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }


    @GetMapping(path = "getCardsByClientNameAndPhone")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoCards2>>> getCardsByClientNameAndPhone(QoCards2 vo) {
        try {
            QueryResultVo<List<VoCards2>> res = clientCardSv.getCardsByClientNameAndPhone(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("查询水卡异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }


    /**
     * Spring supplies the service through this single constructor.
     */
    public ClientCardCtrl(final ClientCardSv clientCardSv) {
        this.clientCardSv = clientCardSv;
    }
}
