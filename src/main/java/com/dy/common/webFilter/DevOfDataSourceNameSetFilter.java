/*
 * Sends every request to one fixed data source, named by the dataSourceName init parameter, by
 * holding it in DataSourceContext while the chain runs.
 */
package com.dy.common.webFilter;

import com.dy.common.multiDataSource.DataSourceContext;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;

import java.io.IOException;

/**
 * 开发阶段的过滤器：为每个请求设置初始化参数dataSourceName指定的数据源
 */
public class DevOfDataSourceNameSetFilter implements Filter {
    private String dataSourceName;

    @Override
    public void init(FilterConfig filterConfig) {
        // Without this init parameter the name is null, so requests use the default pool.
        this.dataSourceName = filterConfig.getInitParameter("dataSourceName");
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        DataSourceContext.set(dataSourceName);
        try {
            chain.doFilter(request, response);
        } finally {
            // Clearing in finally stops a pooled thread from carrying the name into its next
            // request.
            DataSourceContext.remove();
        }
    }
}
