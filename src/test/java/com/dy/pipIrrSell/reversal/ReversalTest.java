/*
 * Seeds a card whose system balance is 50, posts a reversal with a card balance of 40, and checks
 * both the card and the reversal listing.
 */
package com.dy.pipIrrSell.reversal;

import com.alibaba.fastjson2.JSONObject;
import com.dy.common.util.IDLongGenerator;
import com.dy.pipIrrSell.ApiTestBase;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ReversalTest extends ApiTestBase {

    @Test
    void reversalSetsTheCardBalanceAndIsListed() {
        jdbc.update("INSERT IGNORE INTO ba_user (id, name) VALUES (532328505, '操作员5')");
        long clientId = insertClient("农户5冲正", 532328505002L);
        long cardId = IDLongGenerator.generate();
        jdbc.update("INSERT INTO se_client_card (id, cardAddr, cardNum, clientId, money, state) VALUES (?, 'A5RV01', '5323285050020003', ?, 50, 1)",
                cardId, clientId);
        // Both the card balance of 40 and the system balance of 50 are sent, and both come back in
        // the listing.
        post("/reversal/add", Map.of("cardNum", 5323285050020003L, "cardBalance", 40, "systemBalance", 50, "operator", 532328505));
        // The card's money is set to the card balance of 40 rather than adjusted by the difference
        // of 10.
        assertEquals(40f, jdbc.queryForObject("SELECT money FROM se_client_card WHERE id = ?", Float.class, cardId));

        String day = LocalDate.now().toString();
        // The cardNum filter holds only the tail 5050020003, yet the full number is found, so the
        // filter matches part of a number.
        JSONObject c = get("/reversal/getReversals?pageCurr=1&pageSize=10&clientName=农户5冲正&cardNum=5050020003"
                + "&reversalTimeStart=" + day + "&reversalTimeStop=" + day).getJSONObject("content");
        assertEquals(1, c.getLongValue("itemTotal"));
        JSONObject row = c.getJSONArray("obj").getJSONObject(0);
        assertEquals("5323285050020003", row.getString("cardNum"));
        assertEquals(40f, row.getFloatValue("cardBalance"));
        assertEquals(50f, row.getFloatValue("systemBalance"));
        assertEquals("操作员5", row.getString("operatorName"));
    }
}
