/*
 * Recharges a seeded card through the recharge endpoint and checks the card balance, the
 * se_recharge row and the filtered listing. It also covers a recharge sent without a gift and one
 * aimed at an unknown card.
 */
package com.dy.pipIrrSell.recharge;

import com.alibaba.fastjson2.JSONObject;
import com.dy.common.util.IDLongGenerator;
import com.dy.pipIrrSell.ApiTestBase;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RechargeTest extends ApiTestBase {

    /**
     * Builds a request with card balance 10, amount 50, gift 5, payment 3 and the shared operator
     * id.
     */
    private Map<String, Object> recharge(long cardNum) {
        return Map.of("cardNum", cardNum, "money", 10, "amount", 50, "gift", 5, "paymentId", 3, "price", 0.5, "operator", 532328505);
    }

    @Test
    void rechargeUpdatesTheCardAndIsListed() {
        jdbc.update("INSERT IGNORE INTO ba_user (id, name) VALUES (532328505, '操作员5')");
        long clientId = insertClient("农户5充值", 532328505002L);
        long cardId = IDLongGenerator.generate();
        jdbc.update("INSERT INTO se_client_card (id, cardAddr, cardNum, clientId, money, state) VALUES (?, 'A5RC01', '5323285050020001', ?, 10, 1)",
                cardId, clientId);
        JSONObject res = post("/recharge/add", recharge(5323285050020001L));
        // The starting balance of 10 plus the amount of 50 plus the gift of 5 gives 65.
        assertEquals(65f, jdbc.queryForObject("SELECT money FROM se_client_card WHERE id = ?", Float.class, cardId));
        // The order number returned by the endpoint is the id of the se_recharge row.
        assertEquals(res.getJSONObject("content").getLong("orderNumber"),
                jdbc.queryForObject("SELECT id FROM se_recharge WHERE cardId = ?", Long.class, cardId));

        String day = LocalDate.now().toString();
        JSONObject c = get("/recharge/getRecharges?pageCurr=1&pageSize=10&clientName=农户5充值&cardAddr=A5RC01&paymentId=3"
                + "&rechargeTimeStart=" + day + "&rechargeTimeStop=" + day).getJSONObject("content");
        assertEquals(1, c.getLongValue("itemTotal"));
        JSONObject row = c.getJSONArray("obj").getJSONObject(0);
        assertEquals("5323285050020001", row.getString("cardNum"));
        assertEquals(65f, row.getFloatValue("afterRecharge"));
        // Payment id 3 is listed as 银行转账.
        assertEquals("银行转账", row.getString("paymentName"));
        assertEquals("操作员5", row.getString("operatorName"));
    }

    @Test
    void rechargeWithoutGiftCountsItAsZero() {
        long clientId = insertClient("农户5无赠送", 532328505002L);
        long cardId = IDLongGenerator.generate();
        jdbc.update("INSERT INTO se_client_card (id, cardAddr, cardNum, clientId, money, state) VALUES (?, 'A5RC02', '5323285050020002', ?, 10, 1)",
                cardId, clientId);
        // No gift, paymentId or operator is sent, and the call still succeeds.
        assertEquals("0001", post("/recharge/add", Map.of("cardNum", 5323285050020002L, "money", 10, "amount", 50)).getString("code"));
        // The result is 10 plus 50, with the missing gift counted as zero.
        assertEquals(60f, jdbc.queryForObject("SELECT money FROM se_client_card WHERE id = ?", Float.class, cardId));
    }

    @Test
    void rechargeOfAnUnknownCardIsRefused() {
        // No card has this number, so the endpoint answers with code 1001 and a card-not-found
        // message.
        JSONObject res = post("/recharge/add", recharge(5323285050029999L));
        assertEquals("1001", res.getString("code"));
        assertEquals("卡号错误，该卡不存在", res.getString("msg"));
    }
}
