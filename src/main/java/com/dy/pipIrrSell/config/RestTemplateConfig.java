/*
 * Defines two RestTemplate beans: one built on the client-certificate request factory from
 * RestTemplateWechatCertConfig, and a plain default one for calls that need no certificate.
 */
package com.dy.pipIrrSell.config;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfig {

    @Autowired
    private RestTemplateWechatCertConfig restTemplateWechatCertConfig;

    @Bean
    public RestTemplate restTemplate() throws Exception {
        RestTemplate restTemplate = new RestTemplate(restTemplateWechatCertConfig.wechatHttpRequestFactory());
        List<HttpMessageConverter<?>> list = restTemplate.getMessageConverters();
        // Only the first StringHttpMessageConverter is set to UTF-8, so string bodies are read and
        // written as UTF-8; the break leaves any later ones untouched.
        for (HttpMessageConverter c : list) {
            if (c instanceof StringHttpMessageConverter) {
                ((StringHttpMessageConverter) c).setDefaultCharset(StandardCharsets.UTF_8);
                break;
            }
        }
        return restTemplate;
    }

    /**
     * Because this is a second RestTemplate bean, injection points must choose by bean name or
     * qualifier.
     */
    @Bean
    public RestTemplate simpleRestTemplate() {
        return new RestTemplate();
    }
}
