package com.dy.pipIrrGlobal.voSe;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

/**
 * 财务对账总账视图对象
 */
@Data
@ColumnWidth(15)
public class VoGeneral {
    /** 总账编号 */
    @ExcelIgnore
    private Long generalId;

    /** 收银员编号 */
    @ExcelIgnore
    private Long cashierId;

    /** 收银员 */
    @ExcelProperty("收银员")
    private String cashierName;

    /** 交易日期（yyyy-MM-dd） */
    @ExcelProperty("交易日期")
    private String operateDate;

    /** 交易金额合计 */
    @ExcelProperty("交易金额")
    private Float tradeAmount;

    /** 审核状态 */
    @ExcelProperty("审核状态")
    private Byte auditStatus;
}
