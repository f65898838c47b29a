/*
 * Registers GenerateIdSetSuffixListener as a servlet context listener with order 1, so the
 * container notifies it when the web application context starts and stops.
 */
package com.dy.pipIrrSell.config;

import com.dy.common.webListener.GenerateIdSetSuffixListener;

import jakarta.servlet.ServletContextListener;

import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WebListenerConfiguration {
    private static final int order_idSetSuffix = 1;

    @Bean
    public ServletListenerRegistrationBean<? extends ServletContextListener> regSsoListener() {
        ServletListenerRegistrationBean<GenerateIdSetSuffixListener> listenerRegistrationBean = new ServletListenerRegistrationBean<GenerateIdSetSuffixListener>();
        listenerRegistrationBean.setListener(new GenerateIdSetSuffixListener());
        listenerRegistrationBean.setOrder(order_idSetSuffix);
        return listenerRegistrationBean;
    }
}
