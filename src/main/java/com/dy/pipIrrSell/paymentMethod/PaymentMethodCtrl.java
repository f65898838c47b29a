/*
 * Serves GET paymentmethod/get by asking PaymentMethodSv for the payment-method records and
 * wrapping them in a success response. Any exception thrown while fetching is logged and becomes
 * an exception response carrying its message, so the caller always gets a BaseResponse instead of
 * an error propagating.
 */
package com.dy.pipIrrSell.paymentMethod;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoSe.SePaymentMethod;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 充值
 */
@Tag(name = "充值管理", description = "充值操作")
@RestController
@RequestMapping(path = "paymentmethod")
@Slf4j
@AllArgsConstructor
public class PaymentMethodCtrl {
    /**
     * 付款方式业务接口
     */
    private final PaymentMethodSv paymentMethodSv;

    /**
     * The response code 0001 and the SePaymentMethod schema only describe the success payload in
     * the generated API docs and do not change runtime behavior.
     */
    @Operation(summary = "获得全部付款方式记录", description = "返回全部付款方式数据")
    @ApiResponses(
            @ApiResponse(responseCode = "0001", description = "返回全部付款方式数据（BaseResponse.content:QueryResultVo[{}]）"
                    , content = @Content(mediaType = "application/json",
                    schema = @Schema(implementation = SePaymentMethod.class)))
    )
    @GetMapping("/get")
    @SsoAop//启用权限拦截
    public BaseResponse<QueryResultVo<List<SePaymentMethod>>> getPaymentMethods() {
        // 实现获取支付方式记录的逻辑
        try {
            // The service result is returned as is, with the record list held in its obj field.
            QueryResultVo<List<SePaymentMethod>> res = paymentMethodSv.getPaymentMethods();
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            // Logging the whole exception keeps the stack trace on the server, while the client
            // receives only e.getMessage().
            log.error("获取支付方式记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }
}
