/*
 * Writes a bold, centered, 14-point title into row 0 of each sheet as soon as EasyExcel creates
 * it. It shifts the header down one row so the title row is not overwritten. The title is merged
 * across as many columns as the head definition has.
 */
package com.dy.pipIrrGlobal.excel;

import com.alibaba.excel.write.handler.SheetWriteHandler;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.metadata.holder.WriteWorkbookHolder;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * 在表头之上写一行标题，标题单元格跨越全部列
 */
public class CellWriteHandler implements SheetWriteHandler {
    private final String title;

    public CellWriteHandler(String title) {
        this.title = title;
    }

    @Override
    public void afterSheetCreate(WriteWorkbookHolder writeWorkbookHolder, WriteSheetHolder writeSheetHolder) {
        // 表头下移一行，空出标题行
        writeSheetHolder.setRelativeHeadRowIndex(1);
        Workbook workbook = writeWorkbookHolder.getWorkbook();
        Sheet sheet = writeSheetHolder.getSheet();
        Row row = sheet.createRow(0);
        Cell cell = row.createCell(0);
        cell.setCellValue(title);
        // A new style and font for this cell keep the formatting of other cells unchanged.
        CellStyle style = workbook.createCellStyle();
        Font font = workbook.createFont();
        font.setBold(true);
        font.setFontHeightInPoints((short) 14);
        style.setFont(font);
        style.setAlignment(HorizontalAlignment.CENTER);
        cell.setCellStyle(style);
        // The column count is the number of entries in the head definition.
        int columns = writeSheetHolder.excelWriteHeadProperty().getHeadMap().size();
        // A merged region needs at least two cells, so one column leaves the title in a single
        // cell; 4 columns merge A1:D1.
        if (columns > 1) {
            sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, columns - 1));
        }
    }
}
