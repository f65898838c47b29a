/*
 * Checks the /card record and report endpoints against one card history built once in seed. That
 * history covers opening, a recharge with a gift, a refund, a reversal, a loss, a reissue onto a
 * second card, an unconfirmed recharge and a valve history row. PER_CLASS lifecycle lets the
 * non-static @BeforeAll store card numbers and the recharge order in fields. The tests only read
 * the seeded data, so their order does not matter.
 */
package com.dy.pipIrrSell.cardOperate;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.dy.common.util.IDLongGenerator;
import com.dy.pipIrrSell.ApiTestBase;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import static org.junit.jupiter.api.Assertions.assertEquals;

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CardRecordsTest extends ApiTestBase {
    /**
     * Set by seed: the original card, its replacement, and the orderNumber of the recharge with a
     * gift.
     */
    String num, newNum, rechargeOrder;

    private JSONObject op(String job, String json) {
        return post("/card/" + job, JSON.parseObject(json, JSONReader.Feature.AllowUnQuotedFieldNames));
    }

    private JSONObject page(String url) {
        return get("/card/" + url).getJSONObject("content");
    }

    private JSONObject first(String url) {
        return page(url).getJSONArray("obj").getJSONObject(0);
    }

    @BeforeAll
    void seed() {
        // Operator 6000001 supplies the name 收银员6 shown in reports; IGNORE tolerates
        // ClientCardTest inserting the same row.
        jdbc.update("INSERT IGNORE INTO ba_user VALUES (6000001, '收银员6')");
        long client = insertClient("农户6乙", 532328606002L);
        // Village 6002 is the value getTransactions filters on.
        jdbc.update("UPDATE se_client SET villageId = 6002 WHERE id = ?", client);
        num = op("active", "{protocol:'p6',cardAddr:'A6000011',clientId:" + client + ",cardCost:10,amount:100,paymentId:1,remarks:'开卡',operator:6000001}")
                .getJSONObject("content").getString("cardNum");
        op("call_back", "{cardAddr:'A6000011',operateType:1}");
        String c = "{cardNum:" + num + ",operator:6000001,";
        // Balance trace: 100 at opening, then 100 + 50 + 10 = 160 after callback 2, then 180 after
        // the type-1 refund of 20 and callback 5.
        rechargeOrder = op("recharge", c + "money:100,amount:50,gift:10,paymentId:2,price:0.5,remarks:'充值'}").getJSONObject("content").getString("orderNumber");
        op("call_back", "{cardAddr:'A6000011',operateType:2}");
        op("refund", c + "money:160,refund:20,operateType:1,remarks:'补扣'}");
        op("call_back", "{cardAddr:'A6000011',operateType:5}");
        // Reversal and loss are both recorded at 180, and the loss records a refund of 5.
        op("reversal", c + "cardBalance:180,systemBalance:185,remarks:'冲正'}");
        op("loss", c + "money:180,refund:5,remarks:'挂失'}");
        // The replacement, opened with reissueAmount 0, is confirmed by callback 4; its recharge
        // of 30 gets no callback.
        newNum = op("reissue", "{cardAddr:'A6000012',cardNum:" + num + ",cardCost:10,reissueAmount:0,paymentId:1,remarks:'补卡',operator:6000001}")
                .getJSONObject("content").getString("cardNum");
        op("call_back", "{cardAddr:'A6000012',operateType:4}");
        op("recharge", "{cardNum:" + newNum + ",money:0,amount:30,gift:0,paymentId:1,price:0.5,remarks:'充值',operator:6000001}"); // pending
        // Valve history row for the replacement with 3.5, 7 and 93, which the expends listing must
        // echo.
        jdbc.update("INSERT INTO rm_open_close_valve_history VALUES (?, 'R6', NOW(), NOW(), ?, 'A6000012', 3.5, 7, 93)", IDLongGenerator.generate(), newNum);
    }

    @Test
    void rechargeListsShowEffectiveRecharges() {
        // Both recharge endpoints must give two rows, the first being the gifted recharge: 100
        // before, 50 paid, 10 gift, 160 after, paid by POS机.
        for (String job : List.of("getRecharges", "getRechargesNew")) {
            JSONObject p = page(job + "?pageCurr=1&pageSize=10&clientName=农户6乙");
            assertEquals(2, p.getIntValue("itemTotal"));
            JSONObject r = p.getJSONArray("obj").getJSONObject(0);
            assertEquals(List.of(num, 100f, 50f, 10f, 160f, "POS机", "收银员6"), List.of(r.getString("cardNum"), r.getFloat("money"),
                    r.getFloat("amount"), r.getFloat("gift"), r.getFloat("afterRecharge"), r.getString("paymentName"), r.getString("operatorName")));
        }
    }

    @Test
    void refundsAndExpends() {
        JSONObject r = first("refunds?pageCurr=1&pageSize=10&clientName=农户6乙");
        assertEquals(List.of(num, 160f, 20f), List.of(r.getString("cardNum"), r.getFloat("money"), r.getFloat("refundAmount")));
        JSONObject e = first("expends?pageCurr=1&pageSize=10&cardNum=" + newNum);
        assertEquals(List.of("农户6乙", 3.5f, 7f, 93f), List.of(e.getString("clientName"), e.getFloat("waterAmount"), e.getFloat("waterCost"), e.getFloat("money")));
    }

    @Test
    void transactionsSplitGiftAndAddTotals() {
        JSONObject c = page("getTransactions?pageCurr=1&pageSize=20&villageId=6002");
        // Totals come back as two-decimal strings; cardCost 20.00 is the two card fees of 10, and
        // gift 10.00 is the single gift.
        assertEquals(List.of("145.00", "20.00", "10.00", "20.00"), List.of(c.getString("waterCost"), c.getString("cardCost"), c.getString("gift"), c.getString("refund")));
        JSONObject p = c.getJSONObject("records").getJSONObject("list");
        assertEquals(8, p.getIntValue("itemTotal"));
        // The gifted recharge appears as two rows under one order: 充值 with gift 0 and balance 150,
        // then 赠送 with gift 10 and balance 160.
        List<JSONObject> rows = p.getJSONArray("obj").stream().map(o -> (JSONObject) o).filter(o -> rechargeOrder.equals(o.getString("orderNumber"))).toList();
        assertEquals(List.of("充值", 0.0, 150.0, 50.0), List.of(rows.get(0).getString("operateType"), rows.get(0).getDouble("gift"),
                rows.get(0).getDouble("money"), rows.get(0).getDouble("tradeAmount")));
        assertEquals(List.of("赠送", "赠送", 10.0, 160.0, "收银员6"), List.of(rows.get(1).getString("operateType"), rows.get(1).getString("paymentName"),
                rows.get(1).getDouble("gift"), rows.get(1).getDouble("money"), rows.get(1).getString("cashierName")));
    }

    @Test
    void activeAndReissueCards() {
        // state=3 selects the lost original card; paymentId 1 is shown as 现金.
        JSONObject a = first("getActiveCards?pageCurr=1&pageSize=10&clientName=农户6乙&state=3");
        assertEquals(List.of(num, "已挂失", 10, "开卡", "现金", "收银员6"), List.of(a.getString("cardNum"), a.getString("state"),
                a.getInteger("cardCost"), a.getString("operateType"), a.getString("paymentName"), a.getString("operatorName")));
        JSONObject r = first("getReissueCards?pageCurr=1&pageSize=10&cardNum=" + newNum);
        assertEquals(List.of("农户6乙", 10, 0f, "收银员6"), List.of(r.getString("clientName"), r.getInteger("cardCost"), r.getFloat("reissueAmount"), r.getString("operatorName")));
    }

    @Test
    void commonOperationsOfOneTypeOnly() {
        // operateType selects one kind of operation: 6 is loss and 7 is reversal; type 2 is
        // rejected with code 1002.
        JSONObject l = first("getOptions?pageCurr=1&pageSize=10&operateType=6&cardNum=" + num);
        assertEquals(List.of("挂失", 180f, 5f), List.of(l.getString("operateType"), l.getFloat("money"), l.getFloat("refund")));
        JSONObject r = first("getOptions?pageCurr=1&pageSize=10&operateType=7&cardNum=" + num);
        assertEquals(List.of("冲正", 180f, 185f), List.of(r.getString("operateType"), r.getFloat("money"), r.getFloat("systemBalance")));
        JSONObject e = get("/card/getOptions?pageCurr=1&pageSize=10&operateType=2");
        assertEquals(List.of("1002", "操作类型参数错误"), List.of(e.getString("code"), e.getString("msg")));
    }

    @Test
    void receiptsAndTotal() {
        // Receipt total for the gifted order is the 50 paid, without the gift; by farmer name the
        // 7 receipts total 165.00, and no match still yields 0.00.
        JSONObject c = page("get_receipts?pageCurr=1&pageSize=10&operateId=" + rechargeOrder);
        assertEquals("50.00", c.getString("totalAmount"));
        JSONObject r = c.getJSONObject("records").getJSONArray("list").getJSONObject(0);
        assertEquals(List.of(num, "充值", 50f, 10f, "POS机", "收银员6"), List.of(r.getString("cardNum"), r.getString("operateType"),
                r.getFloat("tradeAmount"), r.getFloat("gift"), r.getString("paymentName"), r.getString("cashierName")));
        c = page("get_receipts?pageCurr=1&pageSize=10&clientName=农户6乙");
        assertEquals(List.of("165.00", 7), List.of(c.getString("totalAmount"), c.getJSONObject("records").getIntValue("itemTotal")));
        assertEquals("0.00", page("get_receipts?pageCurr=1&pageSize=10&clientName=无此农户").getString("totalAmount"));
    }

    @Test
    void amountInChineseWords() {
        // A missing jiao becomes 零 before the fen, and a whole amount ends in 整.
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", get("/card/amount_to_chinese?amount=1234.56").getString("content"));
        assertEquals("壹拾元零伍分", get("/card/amount_to_chinese?amount=10.05").getString("content"));
        assertEquals("叁佰元整", get("/card/amount_to_chinese?amount=300").getString("content"));
    }
}
