/*
 * Builds an OkHttp-backed request factory that presents a PKCS12 client certificate during TLS
 * handshakes. The certificate comes from WxCertUtil via the ResourceLoader, and the merchant id
 * serves as the password for both the keystore and its private key. Server certificates are
 * checked against the JVM's default trust store.
 */
package com.dy.pipIrrSell.config;

import com.dy.pipIrrGlobal.cert.WxCertUtil;
import com.dy.pipIrrSell.wechatpay.PayInfo;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ResourceLoader;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.OkHttp3ClientHttpRequestFactory;

@Configuration
public class RestTemplateWechatCertConfig {
    /**
     * Read from PayInfo when this configuration object is created, and used as both the keystore
     * and key password.
     */
    String mchid = PayInfo.mchid;

    @Autowired
    private ResourceLoader resourceLoader;

    @Bean
    @ConfigurationProperties(prefix = "org.example.core.rest-template.config.connection")
    public ClientHttpRequestFactory wechatHttpRequestFactory() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // try-with-resources closes the certificate stream once the keystore has loaded it,
        // including when loading fails.
        try (InputStream in = WxCertUtil.getCert_p12InputStream(resourceLoader)) {
            keyStore.load(in, mchid.toCharArray());
        }

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, mchid.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and null randomness select the JSSE defaults; only the key managers
        // carrying the client certificate are custom.
        context.init(keyManagerFactory.getKeyManagers(), null, null);

        // OkHttp takes an explicit trust manager alongside a custom socket factory, so the JVM
        // default one is supplied here.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(context.getSocketFactory(), getDefaultX509TrustManager())
                .build();
        return new OkHttp3ClientHttpRequestFactory(okHttpClient);
    }

    private static X509TrustManager getDefaultX509TrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the JVM default trust store; the first manager is
        // cast to X509TrustManager, so a different type would throw ClassCastException.
        factory.init((KeyStore) null);
        return (X509TrustManager) factory.getTrustManagers()[0];
    }
}
