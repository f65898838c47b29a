/*
 * REST endpoints under "loss" for reporting a water card lost and listing loss records. getLosses
 * hands the query straight to LossSv and wraps the result or the exception message. add runs in
 * one transaction: it resolves the card number to card and client ids through ClientCardSv, writes
 * the loss state, balance and time onto that card, then inserts a loss record through LossSv. Each
 * step that finds nothing or changes nothing returns its own failure message and stops the later
 * steps.
 */
package com.dy.pipIrrSell.loss;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoSe.SeClientCard;
import com.dy.pipIrrGlobal.pojoSe.SeLoss;
import com.dy.pipIrrGlobal.voSe.VoLoss;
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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName LossCtrl
 * @Description 挂失控制器
 */
// @formatter:off
@Tag(name = "挂失管理", description = "挂失操作")
@RestController
@RequestMapping(path = "loss")
public class LossCtrl
{
	private final static Logger log = LoggerFactory.getLogger(LossCtrl.class);

	/**
	 * Both services are final and set only by the constructor, so Spring injects them there.
	 */
	private final LossSv lossSv;
	private final ClientCardSv clientCardSv;

	@Operation(summary = "获得一页挂失记录", description = "返回一页挂失数据")
	@ApiResponses({
			@ApiResponse(responseCode = "0001"
					, description = "返回一页挂失数据（BaseResponse.content:QueryResultVo[{}]）"
					, content = @Content(mediaType = "application/json", schema = @Schema(implementation = VoLoss.class))) })
	@GetMapping(path = "/getLosses")
	@SsoAop
	public BaseResponse<QueryResultVo<List<VoLoss>>> getLosses(QueryVo vo)
	{
		// Any exception from the query is logged and returned as an exception response carrying
		// its message, so callers never see a thrown error.
		try
		{
			QueryResultVo<List<VoLoss>> res = lossSv.getLosses(vo); 
			return BaseResponseUtils.buildSuccess(res);
		}
		catch(Exception e)
		{
			log.error("获取挂失记录异常", e);
			return BaseResponseUtils.buildException(e.getMessage());
		}
	}
	
	@Operation(summary = "添加挂失记录", description = "添加挂失记录")
	@ApiResponses({
			@ApiResponse(responseCode = "0001"
					, description = "操作结果：true：成功，false：失败（BaseResponse.content）"
					, content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class))) })
	@PostMapping(path = { "add" }, consumes = "application/json")
	@Transactional(rollbackFor = { Exception.class })
	@SsoAop
	public BaseResponse<Boolean> add(@RequestBody @Valid DtoLoss po, BindingResult bindingResult)
	{
		// When @Valid finds several broken rules, only the message of the first field error is
		// returned.
		if (null != bindingResult && bindingResult.hasErrors())
		{
			return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
		}
		// These ids start at 0 and are replaced from the lookup; the method never uses them while
		// they are still 0.
		Long cardId = 0L;
		Long cardNum = po.getCardNum();
		Long clientId = 0L;
		Float money = po.getMoney();
		Float refund = po.getRefund();
		String remarks = po.getRemarks();
		Long operator = po.getOperator();
		// One timestamp is used both as the card's loss time and as the record's operate time, so
		// the two rows carry the same time.
		Date lossTime = new Date();
		
		//查询cardId
		Map map = Optional.ofNullable(clientCardSv.getCardIdAndClientNum(cardNum)).orElse(new HashMap<>());
		if((null != map) && (map.size() > 0))
		{
			cardId = Long.parseLong(map.get("cardId").toString());
			clientId = Long.parseLong(map.get("clientId").toString());
		}
		else
		{
			return BaseResponseUtils.buildFail(SellResultCode.CARD_NUMBER_MISTAKE.getMessage());
		}
		//写到seClientCard
		SeClientCard seClientCard = new SeClientCard();
		seClientCard.setId(cardId);
		seClientCard.setMoney(money);
		seClientCard.setLossdt(lossTime);
		seClientCard.setState(CardStateENUM.LOSS.getCode());
		seClientCard.setLastoper(LastOperateENUM.LOSS.getCode());
		// A null row count is treated as 0, so an update that changes no row ends the request with
		// the card-write failure before any loss record is written.
		Integer rec_updateClientCard = Optional.ofNullable(clientCardSv.UpdateClientCard(seClientCard)).orElse(0);
		if(0 == rec_updateClientCard)
		{
			return BaseResponseUtils.buildFail(SellResultCode.LOSS_FAIL_WRITE_CLIENT_CARD_ERROR.getMessage());
		}
		
		//seLoss,添加失败提示写seLoss记录错误
		SeLoss seLoss = new SeLoss();
		seLoss.setCardid(cardId);
		seLoss.setClientid(clientId);
		seLoss.setMoney(money);
		seLoss.setRefund(refund);
		seLoss.setRemarks(remarks);
		seLoss.setOperator(operator);
		seLoss.setOperatedt(lossTime);
		// lossSv.add returns the id read back after the insert; a null id is treated as 0 and
		// reported as the loss-record failure.
		Long rec = Optional.ofNullable(lossSv.add(seLoss)).orElse(0L);
		if(0L == rec)
		{
			return BaseResponseUtils.buildFail(SellResultCode.LOSS_FAIL_WRITE_LOSS_ERROR.getMessage());
		}
		return BaseResponseUtils.buildSuccess(true);	
	}
	
	/**
	 * Spring uses this single constructor to supply both services.
	 */
	public LossCtrl(final LossSv lossSv, final ClientCardSv clientCardSv)
	{
		this.lossSv = lossSv;
		this.clientCardSv = clientCardSv;
	}
}
