/*
 * Registers exactly one servlet filter on all paths, chosen by the pipIrr.global.dev property. A
 * value of true, in any case and after trimming, installs DevOfDataSourceNameSetFilter with the
 * configured data source name as an init parameter. A null, blank or any other value installs
 * UserTokenFilter.
 */
package com.dy.pipIrrSell.config;

import com.dy.common.webFilter.DevOfDataSourceNameSetFilter;
import com.dy.common.webFilter.UserTokenFilter;

import jakarta.servlet.Filter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * web拦截器设置类<br/>
 *     开发阶段，拦截器拦截所有路径
 */

@Configuration
public class WebFilterConfiguration {

    @Value("${pipIrr.global.dev}")
    public String isDevStage; //开发阶段设置
    @Value("${pipIrr.global.dsName}")
    public String dsName; //开发阶段

    /**
     * Both orders are 1, but only one filter is registered per run, so they never compete.
     */
    private static final int order_UserTokenFilter = 1, order_DevOfDataSourceNameSetFilter = 1;


    @Bean
    public FilterRegistrationBean<? extends Filter> RegFilter(){
        FilterRegistrationBean<Filter> filterRegistrationBean = new FilterRegistrationBean<Filter>();
        if(isDevStage != null && !isDevStage.trim().equals("") && isDevStage.trim().equalsIgnoreCase("true")) {
            filterRegistrationBean.setFilter(new DevOfDataSourceNameSetFilter());
            filterRegistrationBean.addUrlPatterns("/*");
            filterRegistrationBean.addInitParameter("dataSourceName", dsName); //多数据源的开发阶段，可以设置指定的数据源名称
            filterRegistrationBean.setName("DevOfDataSourceNameSetFilter");
            filterRegistrationBean.setOrder(order_DevOfDataSourceNameSetFilter);
        }else{
            filterRegistrationBean.setFilter(new UserTokenFilter());
            filterRegistrationBean.addUrlPatterns("/*");
            filterRegistrationBean.setName("UserTokenFilter");
            filterRegistrationBean.setOrder(order_UserTokenFilter);
        }
        return filterRegistrationBean;
    }

}
