/*
 * Opens virtual cards for a client, lists them and reads one back by id. Separately, it lists the
 * recharge records of a single virtual card.
 */
package com.dy.pipIrrSell.virtualCard;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.common.util.IDLongGenerator;
import com.dy.pipIrrSell.ApiTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class VirtualCardTest extends ApiTestBase {

    @Test
    void openListAndGetVirtualCards() {
        long clientId = insertClient("农户8虚拟", 532328808002L);
        // Each add_vc call opens another card, so two calls give the same client two cards.
        assertEquals(true, post("/virtual_card/add_vc", Map.of("clientId", clientId)).getBoolean("content"));
        assertEquals(true, post("/virtual_card/add_vc", Map.of("clientId", clientId)).getBoolean("content"));
        // Card numbers are the client's district 532328808002 followed by a five-digit sequence,
        // so the second card ends in 00002, and only that card gets money 25.
        jdbc.update("UPDATE se_virtual_card SET money = 25 WHERE vc_num = 53232880800200002");

        JSONArray vcs = get("/virtual_card/get?clientId=" + clientId).getJSONArray("content");
        assertEquals(2, vcs.size());
        assertEquals(53232880800200001L, vcs.getJSONObject(0).getLongValue("vcNum"));
        // The first card, left at its opening balance, shows 报警, while the card holding 25 shows
        // 正常.
        assertEquals("报警", vcs.getJSONObject(0).getString("alarmState"));
        assertEquals(53232880800200002L, vcs.getJSONObject(1).getLongValue("vcNum"));
        assertEquals("正常", vcs.getJSONObject(1).getString("alarmState"));

        // Looks up the second card by the vcId taken from the list.
        JSONObject vc = get("/virtual_card/getVcById?vcId=" + vcs.getJSONObject(1).getLong("vcId")).getJSONObject("content");
        assertEquals(53232880800200002L, vc.getLongValue("vcNum"));
        assertEquals(25.0, vc.getDoubleValue("money"));
    }

    @Test
    void vcRechargeRecordsOfOneCard() {
        long vcId = IDLongGenerator.generate();
        // The recharge row points at a freshly generated id that has no se_virtual_card row, and
        // the listing still finds it by vc_id alone.
        jdbc.update("INSERT INTO se_vc_recharge (id, vc_id, money, order_number, recharge_amount, after_recharge, order_time, recharge_time, order_state)"
                + " VALUES (?, ?, 5, 'VC8ORDER', 20, 25, '2024-05-01 10:00:00', '2024-05-01 10:01:00', 2)", IDLongGenerator.generate(), vcId);
        JSONObject page = get("/virtual_card/getVcRechargeRecords?pageCurr=1&pageSize=10&vcId=" + vcId).getJSONObject("content");
        assertEquals(1, page.getIntValue("itemTotal"));
        JSONObject r = page.getJSONArray("obj").getJSONObject(0);
        assertEquals("VC8ORDER", r.getString("orderNumber"));
        assertEquals(25.0, r.getDoubleValue("afterRecharge"));
        // The recharge time comes back as a yyyy-MM-dd HH:mm:ss string.
        assertEquals("2024-05-01 10:01:00", r.getString("rechargeTime"));
    }
}
