/*
 * Exercises the /activecard endpoints end to end: opening a card with and without an opening
 * recharge, numbering under concurrent requests, and reissuing a card and finding it in the
 * listing. Each test inserts its own farmers through insertClient, then checks the JSON reply
 * against rows read back with JdbcTemplate.
 */
package com.dy.pipIrrSell.activeCard;

import com.alibaba.fastjson2.JSONObject;
import com.dy.pipIrrSell.ApiTestBase;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ActiveCardTest extends ApiTestBase {

    /**
     * INSERT IGNORE keeps the operator row in place without failing on repeated calls, so the
     * operator's name can be joined into listings; only the content part of the reply is returned.
     */
    private JSONObject active(String clientNum, String addr, int amount) {
        jdbc.update("INSERT IGNORE INTO ba_user (id, name) VALUES (532328505, '操作员5')");
        return post("/activecard/add_active", Map.of("cardAddr", addr, "clientNum", clientNum, "cardCost", 10,
                "amount", amount, "paymentId", 2, "operator", 532328505)).getJSONObject("content");
    }

    private String clientNum(String name) {
        return clientNum(name, 532328505001L);
    }

    /**
     * Inserts a farmer and reads back the generated farmer number, which is what the endpoint
     * takes.
     */
    private String clientNum(String name, long districtNum) {
        return jdbc.queryForObject("SELECT clientNum FROM se_client WHERE id = ?", String.class, insertClient(name, districtNum));
    }

    @Test
    void activeNumbersTheCardAndRechargesWhenAnAmountIsGiven() {
        String clientNum = clientNum("农户5开卡");
        // With amount 0 the card is opened without a recharge; the card number is the 12-digit
        // district number plus a 4-digit sequence, and orderNumber is the id of the se_active_card
        // row.
        JSONObject a = active(clientNum, "A5AC01", 0);
        String n1 = a.getString("cardNum");
        assertTrue(n1.matches("532328505001\\d{4}"), n1);
        assertEquals("01", a.getString("projectNo"));
        assertEquals(a.getLong("orderNumber"), jdbc.queryForObject(
                "SELECT a.id FROM se_active_card a JOIN se_client_card c ON c.id = a.cardId WHERE c.cardNum = ?", Long.class, n1));

        // A second card in the same district gets the next number; amount 100 creates a recharge
        // whose id is the orderNumber and leaves both the balance and afterRecharge at 100.
        JSONObject b = active(clientNum, "A5AC02", 100);
        assertEquals(Long.parseLong(n1) + 1, b.getLong("cardNum"));
        Map<String, Object> r = jdbc.queryForMap("SELECT r.id, r.afterRecharge, c.money FROM se_recharge r"
                + " JOIN se_client_card c ON c.id = r.cardId WHERE c.cardNum = ?", b.getString("cardNum"));
        assertEquals(b.getLong("orderNumber"), r.get("id"));
        assertEquals(100f, ((Number) r.get("money")).floatValue());
        assertEquals(100f, ((Number) r.get("afterRecharge")).floatValue());

        // An unknown farmer number must fail with code 1001 and leave no card row for the address.
        JSONObject e = post("/activecard/add_active", Map.of("cardAddr", "A5AC09", "clientNum", "999999999999", "cardCost", 10, "amount", 0, "paymentId", 2, "operator", 532328505));
        assertEquals(List.of("1001", "农户编号错误"), List.of(e.getString("code"), e.getString("msg")));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM se_client_card WHERE cardAddr = 'A5AC09'", Integer.class));
    }

    @Test
    void concurrentActivationsInOneAreaGetDistinctNumbers() throws Exception {
        // Seeds district 532328505002 with one card before six concurrent activations in it; all
        // six returned numbers must differ.
        active(clientNum("农户5并发", 532328505002L), "A5AC10", 0);
        List<String> nums = atOnce(6, i -> active(clientNum("农户5并发" + i, 532328505002L), "A5AC1" + (i + 1), 0).getString("cardNum"));
        assertEquals(6, nums.stream().distinct().count(), nums.toString());
    }

    @Test
    void reissueIsRecordedAndListed() {
        String n = active(clientNum("农户5补卡"), "A5AC03", 0).getString("cardNum");
        // Reissue onto a new address with payment 3; afterwards the card row's lastOper is 4.
        assertEquals(true, post("/activecard/add_reissue", Map.of("cardAddr", "A5AC04", "cardNum", Long.parseLong(n),
                "cardCost", 20, "reissueAmount", 5, "paymentId", 3, "operator", 532328505)).getBoolean("content"));
        assertEquals(4, jdbc.queryForObject("SELECT lastOper FROM se_client_card WHERE cardNum = ?", Integer.class, n));

        // Name, type 4, card number and today's date as both bounds together match exactly the one
        // reissue row, whose codes come back as display names.
        String day = LocalDate.now().toString();
        JSONObject c = get("/activecard/getActiveCards?pageCurr=1&pageSize=10&clientName=农户5补卡&operateType=4&cardNum=" + n
                + "&activeTimeStart=" + day + "&activeTimeStop=" + day).getJSONObject("content");
        assertEquals(1, c.getLongValue("itemTotal"));
        JSONObject row = c.getJSONArray("obj").getJSONObject(0);
        assertEquals(n, row.getString("cardNum"));
        assertEquals("补卡", row.getString("operateType"));
        assertEquals(20, row.getIntValue("cardCost"));
        assertEquals("银行转账", row.getString("paymentName"));
        assertEquals("操作员5", row.getString("operatorName"));
        assertEquals("正常", row.getString("state"));
    }
}
