package com.dy.common.webUtil;

import lombok.Data;

/**
 * 分页查询条件的基类
 */
@Data
public class QueryConditionVo {
    /**
     * 当前页码，从1开始
     */
    public Integer pageCurr;
    /**
     * 每页记录数
     */
    public Integer pageSize;
}
