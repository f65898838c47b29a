/*
 * Paging result whose calculateAndSet fills the totals and writes the SQL paging window into the
 * query parameters.
 */
package com.dy.common.webUtil;

import lombok.Data;

import java.util.Map;

/**
 * 分页查询结果
 * @param <T> 查询结果类型
 */
@Data
public class QueryResultVo<T> {
    /**
     * 当前页码
     */
    public Integer pageCurr;
    /**
     * 每页记录数
     */
    public Integer pageSize;
    /**
     * 记录总数
     */
    public Long itemTotal;
    /**
     * 总页数
     */
    public Integer pageTotal;
    /**
     * 查询结果
     */
    public T obj;

    /**
     * 设置记录总数与总页数，并向查询参数放入分页起点start与记录数count（未分页时不放入）
     */
    public void calculateAndSet(Long itemTotal, Map<String, Object> params) {
        this.itemTotal = itemTotal == null ? 0L : itemTotal;
        if (pageCurr == null || pageSize == null) {
            // Without paging input, all rows form one page, or zero pages when none exist, and
            // params is left unchanged.
            this.pageTotal = this.itemTotal > 0 ? 1 : 0;
            return;
        }
        // Ceiling division: 25 items at 10 per page give 3 pages, and page 2 starts at row 10.
        this.pageTotal = (int) ((this.itemTotal + pageSize - 1) / pageSize);
        params.put("start", (pageCurr - 1) * pageSize);
        params.put("count", pageSize);
    }
}
