/*
 * Routes each request to the data source whose name equals its tag header, holding that name in
 * DataSourceContext while the chain runs and clearing it afterward.
 */
package com.dy.common.webFilter;

import com.dy.common.multiDataSource.DataSourceContext;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

/**
 * 运行阶段的过滤器：按请求头tag（组织标签）设置该请求所用的数据源
 */
public class UserTokenFilter implements Filter {

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // A missing header gives null, which selects the default pool.
        String tag = ((HttpServletRequest) request).getHeader("tag");
        DataSourceContext.set(tag);
        try {
            chain.doFilter(request, response);
        } finally {
            DataSourceContext.remove();
        }
    }
}
