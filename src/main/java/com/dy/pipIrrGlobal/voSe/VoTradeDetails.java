package com.dy.pipIrrGlobal.voSe;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

import java.util.Date;

/**
 * 交易明细视图对象（收银、财务对账及导出）
 */
@Data
@ColumnWidth(15)
public class VoTradeDetails {
    /** 村名 */
    @ExcelProperty("村名")
    private String districtTitle;

    /** 农户编号 */
    @ExcelProperty("农户编号")
    private String clientNum;

    /** 农户姓名 */
    @ExcelProperty("农户姓名")
    private String clientName;

    /** 电话 */
    @ExcelProperty("电话")
    private String phone;

    /** 身份证号 */
    @ExcelProperty("身份证号")
    @ColumnWidth(22)
    private String idCard;

    /** 水卡编号 */
    @ExcelProperty("水卡编号")
    private String cardNum;

    /** 交易类型名称 */
    @ExcelProperty("交易类型")
    private String operateType;

    /** 水费 */
    @ExcelProperty("水费")
    private Double waterCost;

    /** 卡费 */
    @ExcelProperty("卡费")
    private Double cardCost;

    /** 赠送金额（不为空，默认0） */
    @ExcelProperty("赠送金额")
    private Double gift = 0.0;

    /** 返还金额 */
    @ExcelProperty("返还金额")
    private Double refundAmount;

    /** 交易金额 */
    @ExcelProperty("交易金额")
    private Double tradeAmount;

    /** 卡余额 */
    @ExcelProperty("卡余额")
    private Double money;

    /** 支付方式名称 */
    @ExcelProperty("支付方式")
    private String paymentName;

    /** 交易时间 */
    @ExcelProperty("交易时间")
    @ColumnWidth(22)
    private Date tradeTime;

    /** 订单号 */
    @ExcelProperty("订单号")
    @ColumnWidth(22)
    private String orderNumber;

    /** 收银员 */
    @ExcelProperty("收银员")
    private String cashierName;

    /** 水卡状态名称（筛选用） */
    @ExcelIgnore
    private String cardState;

    /** 村编号（筛选用） */
    @ExcelIgnore
    private Long villageId;

    /** 收银员编号（筛选用） */
    @ExcelIgnore
    private Long cashierId;
}
