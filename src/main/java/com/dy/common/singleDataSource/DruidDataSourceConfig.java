/*
 * Exposes a single Druid connection pool as the DataSource, with Spring binding the
 * spring.datasource properties onto it.
 */
package com.dy.common.singleDataSource;

import com.alibaba.druid.pool.DruidDataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import javax.sql.DataSource;

/**
 * 单数据源配置：一个由 spring.datasource 配置的Druid连接池（多数据源的服务不用）
 */
@Configuration
public class DruidDataSourceConfig {

    @Bean
    @ConfigurationProperties(prefix = "spring.datasource")
    public DataSource dataSource() {
        // Created empty here; Spring sets its properties on the bean after this method returns.
        return new DruidDataSource();
    }
}
