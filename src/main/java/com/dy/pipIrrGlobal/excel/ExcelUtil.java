/*
 * Sets response headers so that whatever is written to the body downloads as an .xlsx file with
 * the given name.
 */
package com.dy.pipIrrGlobal.excel;

import jakarta.servlet.http.HttpServletResponse;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Excel导出工具
 */
public class ExcelUtil {

    /**
     * 设置Excel下载的响应头：内容类型与附件文件名（UTF-8编码）
     */
    public static void setExcelRespProp(HttpServletResponse response, String fileName) {
        // URLEncoder turns spaces into '+', which the filename* form would keep literally, so they
        // are rewritten as %20.
        String encodedName = URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        // Callers pass the name without ".xlsx"; the extension is appended here.
        response.setHeader("Content-Disposition", "attachment;filename*=utf-8''" + encodedName + ".xlsx");
    }
}
