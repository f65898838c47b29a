/*
 * Seeds a client with a card holding 30, reports the card lost through the loss endpoint, and
 * checks both the card state and the loss listing filtered by name, card number and today's date.
 */
package com.dy.pipIrrSell.loss;

import com.alibaba.fastjson2.JSONObject;
import com.dy.common.util.IDLongGenerator;
import com.dy.pipIrrSell.ApiTestBase;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LossTest extends ApiTestBase {

    @Test
    void lossMarksTheCardLostAndIsListed() {
        // INSERT IGNORE lets this operator row coexist with the same id inserted by the recharge
        // and reversal tests.
        jdbc.update("INSERT IGNORE INTO ba_user (id, name) VALUES (532328505, '操作员5')");
        long clientId = insertClient("农户5挂失", 532328505002L);
        long cardId = IDLongGenerator.generate();
        jdbc.update("INSERT INTO se_client_card (id, cardAddr, cardNum, clientId, money, state) VALUES (?, 'A5LS01', '5323285050020002', ?, 30, 1)",
                cardId, clientId);
        post("/loss/add", Map.of("cardNum", 5323285050020002L, "money", 30, "refund", 30, "operator", 532328505));
        // After the loss call, the card state moves from 1 to 3.
        assertEquals(3, jdbc.queryForObject("SELECT state FROM se_client_card WHERE id = ?", Integer.class, cardId));

        String day = LocalDate.now().toString();
        // The start and stop are both today, so the loss just recorded falls inside the range.
        JSONObject c = get("/loss/getLosses?pageCurr=1&pageSize=10&clientName=农户5挂失&cardNum=5323285050020002"
                + "&lossTimeStart=" + day + "&lossTimeStop=" + day).getJSONObject("content");
        assertEquals(1, c.getLongValue("itemTotal"));
        JSONObject row = c.getJSONArray("obj").getJSONObject(0);
        assertEquals("5323285050020002", row.getString("cardNum"));
        assertEquals(30f, row.getFloatValue("refund"));
        assertEquals("操作员5", row.getString("operatorName"));
    }
}
