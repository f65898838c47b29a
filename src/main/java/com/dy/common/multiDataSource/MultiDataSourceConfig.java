/*
 * Builds the primary DataSource as a router over one Druid pool per configured name. On each
 * connection request, the name held in DataSourceContext for the current thread picks the pool. A
 * thread with no name set falls back to the first listed pool.
 */
package com.dy.common.multiDataSource;

import com.alibaba.druid.pool.DruidDataSource;

import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

import javax.sql.DataSource;
import java.util.HashMap;
import java.util.Map;

/**
 * 多数据源配置：spring.datasource.names 列出各数据源名称，
 * 每个名称在 spring.datasource.{名称} 下配置一个Druid连接池；
 * 路由数据源按 DataSourceContext 中的名称选用，未设名称时用第一个
 */
@Configuration
public class MultiDataSourceConfig {

    @Bean
    @Primary
    public DataSource dataSource(Environment env) {
        Binder binder = Binder.get(env);
        // Startup fails if spring.datasource.names is absent; names are trimmed, so "a, b" gives
        // keys "a" and "b".
        String[] names = binder.bind("spring.datasource.names", String[].class).get();
        Map<Object, Object> targets = new HashMap<>();
        for (String name : names) {
            // Each name's properties are bound onto a fresh DruidDataSource; a repeated name
            // replaces the earlier pool in the map.
            DruidDataSource ds = binder.bind("spring.datasource." + name.trim(), Bindable.ofInstance(new DruidDataSource())).get();
            targets.put(name.trim(), ds);
        }
        AbstractRoutingDataSource routing = new AbstractRoutingDataSource() {
            @Override
            protected Object determineCurrentLookupKey() {
                return DataSourceContext.get();
            }
        };
        routing.setTargetDataSources(targets);
        routing.setDefaultTargetDataSource(targets.get(names[0].trim()));
        // With lenient fallback off, a non-null name that matches no pool throws instead of using
        // the default; only a null name falls back.
        routing.setLenientFallback(false);
        return routing;
    }
}
