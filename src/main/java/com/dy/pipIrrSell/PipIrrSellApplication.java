/*
 * Starts the card-selling web service under Spring Boot with AOP proxies, the multi-source data
 * setup and configuration-property binding switched on. MyBatis mappers come from five shared DAO
 * packages and components from the common, global and sell packages. The single-source Druid
 * configuration class is excluded from the scan, so it is not registered alongside the
 * multi-source setup.
 */
package com.dy.pipIrrSell;

import com.dy.common.multiDataSource.EnableMultiDataSource;
import com.dy.common.singleDataSource.DruidDataSourceConfig;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.FilterType;

@EnableAspectJAutoProxy
@EnableMultiDataSource
@EnableConfigurationProperties
@MapperScan(value = {"com.dy.pipIrrGlobal.daoSe",
        "com.dy.pipIrrGlobal.daoBa",
        "com.dy.pipIrrGlobal.daoPr",
        "com.dy.pipIrrGlobal.daoRm",
        "com.dy.pipIrrGlobal.daoFi"
})
@ComponentScan(basePackages = {"com.dy.common", "com.dy.pipIrrGlobal", "com.dy.pipIrrSell"},
        excludeFilters = @ComponentScan.Filter(
                type = FilterType.ASSIGNABLE_TYPE, classes = {DruidDataSourceConfig.class}))
@SpringBootApplication
public class PipIrrSellApplication {
    public static void main(String[] args) {
        SpringApplication.run(PipIrrSellApplication.class, args);
    }
}
