/*
 * Serves the ledger and reconciliation endpoints, handing all data access to GeneralSv. Every
 * paged ledger query first calls add_general, which deletes today's ledger rows and then inserts
 * ledger rows for each date the service reports as not yet in the ledger. The ledger export and
 * the trade-detail endpoints read data without that rebuild. Auditing updates a ledger row's
 * status and then inserts a matching audit record inside one transaction. The Excel exports stream
 * EasyExcel sheets straight into the HTTP response.
 */
package com.dy.pipIrrSell.general;

import com.alibaba.excel.EasyExcel;
import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.excel.CellWriteHandler;
import com.dy.pipIrrGlobal.excel.ExcelUtil;
import com.dy.pipIrrGlobal.pojoBa.BaClient;
import com.dy.pipIrrGlobal.pojoSe.SeAudits;
import com.dy.pipIrrGlobal.pojoSe.SeGeneral;
import com.dy.pipIrrGlobal.voSe.VoGeneral;
import com.dy.pipIrrGlobal.voSe.VoTradeDetails;
import com.dy.pipIrrSell.general.dto.DtoGeneral;
import com.dy.pipIrrSell.general.qo.QoGeneral;
import com.dy.pipIrrSell.general.qo.QoSummary;
import com.dy.pipIrrSell.general.qo.QoToAudit;
import com.dy.pipIrrSell.result.SellResultCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.MediaType;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@Tag(name = "总账管理", description = "总账管理")
@RestController
@AllArgsConstructor
@RequestMapping(path = "general")
public class GeneralCtrl {
    /**
     * Final, so Lombok's all-args constructor injects it.
     */
    private final GeneralSv generalSv;

    @Operation(summary = "获取总账记录", description = "获取总账记录")
    @ApiResponses(@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = BaClient.class))))
    @GetMapping(path = "get_generals")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoGeneral>>> getOperates(QoGeneral vo) {
        try {
            //先1、清除已有总账 2、生成新的总账
            add_general();
            QueryResultVo<List<VoGeneral>> res = generalSv.getGenerals(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            // Failures in either the rebuild or the query end here and return the exception
            // message instead of a page.
            log.error("查询交易记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }


    @RequestMapping(value = "/export_general", method = RequestMethod.GET)
    @SsoAop
    @SneakyThrows
    public void exportGeneral(HttpServletResponse response, QoGeneral vo) {
        // 设置 Excel 下载响应头
        ExcelUtil.setExcelRespProp(response, "总账" + LocalDate.now());
        // No rebuild happens here, so the export holds whatever ledger rows the last get_generals
        // call produced; getObj takes the list out of the paged result.
        List<VoGeneral> generalList = generalSv.exportGenerals(vo).getObj();
        EasyExcel.write(response.getOutputStream(), VoGeneral.class)
                .registerWriteHandler(new CellWriteHandler("财务对账-总账"))
                .sheet("总账").doWrite(generalList);
    }

    /**
     * Synchronized on this controller instance, so two concurrent list requests cannot interleave
     * their deletes and inserts.
     */
    public synchronized void add_general() {
        //先清已有总账
        generalSv.deleteTodayGeneral();

        //获取未生成总账的日期列表
        List<Map<String, Object>> list_operateDate = Optional.ofNullable(generalSv.getDatesOfNotInGenerals()).orElse(new ArrayList<>());
        if (list_operateDate.size() > 0) {
            for (int i = 0; i < list_operateDate.size(); i++) {
                //对于每个日期，查询当日交易记录
                String operateDate = list_operateDate.get(i).get("operateDate").toString();

                //处理总账的核心方法
                List<SeGeneral> list_general = Optional.ofNullable(generalSv.getGeneralByOperateDate(operateDate)).orElse(new ArrayList<>());
                if (list_general.size() > 0) {
                    for (int j = 0; j < list_general.size(); j++) {
                        SeGeneral general = list_general.get(j);
                        // Rows are inserted one at a time, so a failure partway leaves the earlier
                        // inserts in place unless the service wraps them.
                        generalSv.addGeneral(general);
                    }
                }
            }
        }
    }


    @Operation(summary = "审核总账", description = "审核总账")
    @ApiResponses(@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）", content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = Boolean.class))))
    @PostMapping(path = "audit", consumes = MediaType.APPLICATION_JSON_VALUE)
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> audit(@RequestBody @Valid DtoGeneral po, BindingResult bindingResult) {

        if (bindingResult != null && bindingResult.hasErrors()) {
            // Only the first field error's default message is returned.
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long generalId = po.getGeneralId();
        Byte auditStatus = po.getAuditStatus();
        String auditOpinion = po.getAuditOpinion();
        Long operator = po.getOperator();
        // The audit time comes from the server clock, not from the request.
        Date auditTime = new Date();

        if (generalId == null) {
            return BaseResponseUtils.buildFail(SellResultCode.GENERAL_ID_CANNOT_BE_NULL.getMessage());
        }

        // Checking existence first returns GENERAL_NOT_EXIST for an unknown id, rather than the
        // generic audit failure from a zero update count.
        if (generalSv.getGeneralById(generalId) == null) {
            return BaseResponseUtils.buildFail(SellResultCode.GENERAL_NOT_EXIST.getMessage());
        }

        // Only the id and the new audit status are set on this update object.
        SeGeneral seGeneral = new SeGeneral();
        seGeneral.setId(generalId);
        seGeneral.setAuditStatus(auditStatus);
        // A null row count from the service is treated as 0, which means failure.
        final Integer rec_updateGeneral = Optional.ofNullable(generalSv.updateGeneral(seGeneral)).orElse(0);
        if (rec_updateGeneral == 0) {
            return BaseResponseUtils.buildFail(SellResultCode.GENERAL_AUDIT_FAIL.getMessage());
        }

        // The audit record links the ledger id to the status, opinion, operator and time just
        // applied.
        SeAudits seAudits = new SeAudits();
        seAudits.setGeneralId(generalId);
        seAudits.setAuditStatus(auditStatus);
        seAudits.setAuditOpinion(auditOpinion);
        seAudits.setOperator(operator);
        seAudits.setOperateDt(auditTime);
        final Integer rec_addAudits = Optional.ofNullable(generalSv.addAudits(seAudits)).orElse(0);
        if (rec_addAudits == 0) {
            return BaseResponseUtils.buildFail(SellResultCode.AUDITS_ADD_FAIL.getMessage());
        }

        return BaseResponseUtils.buildSuccess();
    }


    @Operation(summary = "获得开卡系统交易统计记录", description = "返回开卡系统交易统计记录")
    @ApiResponses(@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = BaClient.class))))
    @GetMapping(path = "getSummaries")
    @SsoAop
    public BaseResponse<Map> getSummaries(@Valid QoSummary vo, BindingResult bindingResult) {
        if (bindingResult != null && bindingResult.hasErrors()) {
            // Validation errors here use buildErrorMsg, unlike audit, which uses buildFail.
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }

        try {
            Map res = generalSv.getSummaries(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("查询交易汇总记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }






    //财务对账_交易明细
    @Operation(summary = "获取财务对账_交易明细", description = "获取财务对账_交易明细")
    @ApiResponses(@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = BaClient.class))))
    @GetMapping(path = "get_trade_details")
    @SsoAop
    public BaseResponse<Map> getTradeDetails(QoToAudit vo) {
        try {
            // The service's map is returned unchanged as the response content.
            return BaseResponseUtils.buildSuccess(generalSv.getTradeDetails(vo));
        } catch (Exception e) {
            log.error("查询交易记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }


    //财务对账_交易明细导出
    @RequestMapping(value = "/export_trade_details", method = RequestMethod.GET)
    @SsoAop
    @SneakyThrows
    public void exportTradeDetails(HttpServletResponse response, QoToAudit vo) {
        // 设置 Excel 下载响应头
        ExcelUtil.setExcelRespProp(response, "交易明细" + LocalDate.now());

        // The map must hold "records" (a map with a "list" entry) and "totalTradeAmount"; a
        // missing entry throws, and @SneakyThrows rethrows it.
        Map map_result = generalSv.exportTradeDetails(vo);
        Map map_record = (Map) map_result.get("records");
        List<VoTradeDetails> list = (List<VoTradeDetails>) map_record.get("list");
        // The total is parsed from its string form, so any numeric type the service returns is
        // accepted.
        Double totalTradeAmount = Double.parseDouble(map_result.get("totalTradeAmount").toString());
        // A totals row that sets only tradeAmount. If the service returns three rows and a total
        // of 35.0, the sheet gets four rows, the last showing 35.0.
        VoTradeDetails po = new VoTradeDetails();
        po.setTradeAmount(totalTradeAmount);

        // The totals row goes at the end, so the list the service returns must be mutable.
        list.add(po);

        // The header is styled by CellWriteHandler, and the rows go straight into the response
        // stream.
        EasyExcel.write(response.getOutputStream(), VoTradeDetails.class)
                .registerWriteHandler(new CellWriteHandler("财务对账-交易明细"))
                .sheet("交易明细").doWrite(list);
    }
}
