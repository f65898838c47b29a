/*
 * Reads the payment method list and checks the three names in order, which match ids 1 to 3 as
 * used for cash, POS and transfer in the general and recharge tests.
 */
package com.dy.pipIrrSell.paymentMethod;

import com.alibaba.fastjson2.JSONObject;
import com.dy.pipIrrSell.ApiTestBase;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PaymentMethodTest extends ApiTestBase {

    @Test
    void paymentMethodsComeFromTheSchemaReferenceRows() {
        JSONObject res = get("/paymentmethod/get");
        assertEquals("0001", res.getString("code"));
        List<String> names = res.getJSONObject("content").getJSONArray("obj").stream()
                .map(m -> ((JSONObject) m).getString("name")).toList();
        assertEquals(List.of("现金", "POS机", "银行转账"), names);
    }
}
