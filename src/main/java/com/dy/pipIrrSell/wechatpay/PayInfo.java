package com.dy.pipIrrSell.wechatpay;

/**
 * 微信支付商户信息
 */
public class PayInfo {
    /**
     * 商户号：占位值，非真实商户（resources/cert/apiclient_cert.p12 是以它为密码的自签名占位证书）
     */
    public static String mchid = "1000000000";
}
