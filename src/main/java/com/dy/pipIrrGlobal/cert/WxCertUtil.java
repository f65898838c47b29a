/*
 * Opens the merchant PKCS12 certificate from the classpath through the given ResourceLoader; the
 * caller must close the stream, and a missing resource throws IOException.
 */
package com.dy.pipIrrGlobal.cert;

import org.springframework.core.io.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 微信支付商户证书
 */
public class WxCertUtil {
    /**
     * 商户PKCS12证书在类路径中的位置
     */
    public static final String CERT_P12 = "classpath:cert/apiclient_cert.p12";

    public static InputStream getCert_p12InputStream(ResourceLoader resourceLoader) throws IOException {
        return resourceLoader.getResource(CERT_P12).getInputStream();
    }
}
