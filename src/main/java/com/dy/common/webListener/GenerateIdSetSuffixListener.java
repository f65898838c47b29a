/*
 * At web application startup, reads pipIrr.global.idSuffix from the Spring environment and passes
 * it to IDLongGenerator, so ids generated in this service end with that suffix.
 */
package com.dy.common.webListener;

import com.dy.common.util.IDLongGenerator;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 启动时按配置项 pipIrr.global.idSuffix 设置ID生成器的后缀
 */
public class GenerateIdSetSuffixListener implements ServletContextListener {

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        WebApplicationContext ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(sce.getServletContext());
        // Without the property the suffix is 0, so ids end in 00.
        IDLongGenerator.setSuffix(ctx.getEnvironment().getProperty("pipIrr.global.idSuffix", Integer.class, 0));
    }
}
