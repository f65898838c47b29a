/*
 * Carries a notification resource block: algorithm, ciphertext, nonce, associated data and
 * original type.
 */
package com.dy.pipIrrSell.wechatpay.dto;

import lombok.Data;

@Data
public class NotifyResource {

    private String original_type;
    private String algorithm;
    private String ciphertext;
    public String associated_data;
    private String nonce;

}
