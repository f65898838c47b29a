/*
 * Request body for reporting a water card lost, which LossCtrl.add validates before use. cardNum
 * must be present, money and refund must not be below 0, and operator must be above 0; as with
 * standard Bean Validation, a null money, refund or operator passes these checks. The remaining
 * fields are copied onto the card and loss records unchanged.
 */
package com.dy.pipIrrSell.loss;

import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Positive;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode
@Schema(name = "挂失传入对象")
public class DtoLoss
{
	public final static long serialVersionUID = 1L;

	@Schema(description = "水卡编号", requiredMode = RequiredMode.NOT_REQUIRED)
	@NotNull(message = "水卡编号不能为空")
	private Long cardNum;

	@Schema(description = "余额", requiredMode = RequiredMode.NOT_REQUIRED)
	@Min(value = 0, message = "余额不能小于0")
	private Float money;

	@Schema(description = "退款金额", requiredMode = RequiredMode.NOT_REQUIRED)
	@Min(value = 0, message = "退款金额不能小于0")
	private Float refund;

	@Schema(description = "备注", requiredMode = RequiredMode.NOT_REQUIRED)
	private String remarks;

	@Schema(description = "操作人编号", requiredMode = RequiredMode.NOT_REQUIRED)
	@Positive(message = "操作人编号必须为大于0的整数")
	private Long operator;
}
