/*
 * Queries the /clientcard endpoints over one farmer's three cards, built once in seed. The first
 * card is recharged, lost and replaced by the second; the third is lost without a replacement.
 * PER_CLASS lifecycle lets the non-static seed fill the shared fields, and the tests only read
 * them. cardsOfClient expects the cards in ascending number order, and getcards expects them
 * newest first.
 */
package com.dy.pipIrrSell.clientCard;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.dy.pipIrrSell.ApiTestBase;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import static org.junit.jupiter.api.Assertions.assertEquals;

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ClientCardTest extends ApiTestBase {
    long client;
    String num1, num2, num3;

    private JSONObject op(String job, String json) {
        return post("/card/" + job, JSON.parseObject(json, JSONReader.Feature.AllowUnQuotedFieldNames));
    }

    /**
     * Opens a card and confirms it with callback 1, so the card is left in the normal state.
     */
    private String open(String addr, int amount) {
        String num = op("active", "{protocol:'p6',cardAddr:'" + addr + "',clientId:" + client + ",cardCost:10,amount:" + amount
                + ",paymentId:1,remarks:'开卡',operator:6000001}").getJSONObject("content").getString("cardNum");
        op("call_back", "{cardAddr:'" + addr + "',operateType:1}");
        return num;
    }

    private List<Object> column(JSONArray list, String key) {
        return list.stream().map(o -> ((JSONObject) o).get(key)).toList();
    }

    @BeforeAll
    void seed() {
        jdbc.update("INSERT IGNORE INTO ba_user VALUES (6000001, '收银员6')");
        client = insertClient("农户6甲", 532328606001L);
        num1 = open("A6000001", 100);
        // Shared recharge payload that ends at the amount: 100 + 50 + gift 10 = 160 once callback
        // 2 confirms it.
        String recharge = "{cardNum:" + num1 + ",money:100,gift:10,paymentId:1,price:0.5,remarks:'充值',operator:6000001,amount:";
        op("recharge", recharge + "50}");
        op("call_back", "{cardAddr:'A6000001',operateType:2}");
        op("recharge", recharge + "30}"); // never written to the card: stays pending
        // The loss is recorded at 160; the reissue onto A6000002 is confirmed by callback 4, so
        // num2 ends up normal.
        op("loss", "{cardNum:" + num1 + ",money:160,refund:0,remarks:'挂失',operator:6000001}");
        num2 = op("reissue", "{cardAddr:'A6000002',cardNum:" + num1 + ",cardCost:10,reissueAmount:0,paymentId:1,remarks:'补卡',operator:6000001}")
                .getJSONObject("content").getString("cardNum");
        op("call_back", "{cardAddr:'A6000002',operateType:4}");
        // A third card opened with nothing and lost without a replacement.
        num3 = open("A6000003", 0);
        op("loss", "{cardNum:" + num3 + ",money:0,refund:0,remarks:'挂失',operator:6000001}");
    }

    @Test
    void cardsOfClient() {
        JSONArray list = get("/clientcard/clientcard/" + client).getJSONArray("content");
        assertEquals(List.of(num1, num2, num3), column(list, "cardNum"));
        assertEquals(List.of("已挂失", "正常", "已挂失"), column(list, "state"));
        assertEquals(160f, list.getJSONObject(0).getFloat("money"));
    }

    @Test
    void operateRecordsAndMoneyOfEffectiveOperations() {
        JSONObject c = get("/clientcard/getoperaterecords?cardNum=" + num1).getJSONObject("content");
        // mondy is the balance of 160; amount 150 equals 100 + 50, without the gift or the
        // unconfirmed 30.
        assertEquals(List.of(160f, 150f), List.of(c.getFloat("mondy"), c.getFloat("amount")));
        JSONArray list = c.getJSONArray("list");
        // Newest first; index 1 is the confirmed 50 recharge with its 10 gift.
        assertEquals(List.of("挂失", "充值", "充值", "开卡"), column(list, "operateType"));
        assertEquals(List.of("收银员6", 50f, 10f), List.of(list.getJSONObject(1).getString("operatorName"),
                list.getJSONObject(1).getFloat("tradeAmount"), list.getJSONObject(1).getFloat("gift")));
    }

    @Test
    void cardStateNames() {
        assertEquals("已挂失", get("/clientcard/cardstate?cardNum=" + num1).getString("content"));
        assertEquals("正常", get("/clientcard/cardstate?cardNum=" + num2).getString("content"));
    }

    @Test
    void cardPagesFiltered() {
        // pageSize 2 over 3 cards gives 2 pages; the first page holds num3 and num2.
        JSONObject page = get("/clientcard/getcards?pageCurr=1&pageSize=2&clientName=农户6甲").getJSONObject("content");
        assertEquals(List.of(3, 2), List.of(page.getIntValue("itemTotal"), page.getIntValue("pageTotal")));
        assertEquals(List.of(num3, num2), column(page.getJSONArray("obj"), "cardNum"));
        JSONObject card = get("/clientcard/getcards?pageCurr=1&pageSize=2&cardNum=" + num2).getJSONObject("content").getJSONArray("obj").getJSONObject(0);
        assertEquals(List.of("农户6甲", "正常"), List.of(card.getString("clientName"), card.getString("state")));
    }

    @Test
    void unreplacedAreLostCardsNoCardReplaces() {
        // num1 is lost but was replaced by num2, so only num3 counts as unreplaced.
        JSONArray list = get("/clientcard/getUnreplaced?pageCurr=1&pageSize=100&clientName=农户6甲").getJSONObject("content").getJSONArray("obj");
        assertEquals(List.of(num3), column(list, "cardNum"));
    }

    @Test
    void cardsByClientNameAndPhone() {
        // The phone written by insertClient, read back to build the filter.
        String phone = jdbc.queryForObject("SELECT phone FROM se_client WHERE id = ?", String.class, client);
        JSONObject page = get("/clientcard/getCardsByClientNameAndPhone?pageCurr=1&pageSize=10&clientName=农户6甲&phone=" + phone).getJSONObject("content");
        assertEquals(3, page.getIntValue("itemTotal"));
        assertEquals(List.of(phone, phone, phone), column(page.getJSONArray("obj"), "phone"));
        assertEquals(List.of("已挂失", "正常", "已挂失"), column(page.getJSONArray("obj"), "state"));
    }
}
