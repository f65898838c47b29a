/*
 * Seeds one card with six card operations, plus a wallet recharge and a refund, across two days
 * and three operators. The tests then check the ledger listing, the audit, the summaries, the
 * trade details and the Excel exports that the general endpoints build from that data. The ledger
 * rows in se_general appear only after a listing call, so tests that read or audit them call the
 * listing first. Seeding runs once, so every test sees the same data, and each expected sum is
 * worked out from the ops table.
 */
package com.dy.pipIrrSell.general;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.common.util.IDLongGenerator;
import com.dy.pipIrrSell.ApiTestBase;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The per-class lifecycle lets the non-static seed method use the inherited jdbc and run once
 * before all tests.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class GeneralTest extends ApiTestBase {
    /**
     * DAY1 is nine days before TODAY, so the inclusive range DAY1..TODAY covers ten days.
     */
    static final LocalDate TODAY = LocalDate.now(), DAY1 = TODAY.minusDays(9);
    static final long CASHIER1 = 7000001L, CASHIER2 = 7000002L, WECHAT = 1000000L;

    @BeforeAll
    void seed() {
        // INSERT IGNORE keeps a rerun from failing when the two cashier users already exist.
        jdbc.update("INSERT IGNORE INTO ba_user VALUES (?, '收银员7甲'), (?, '收银员7乙')", CASHIER1, CASHIER2);
        long client = insertClient("农户7", 532328707001L), card = IDLongGenerator.generate();
        jdbc.update("INSERT INTO se_client_card (id, cardAddr, cardNum, clientId, money, state) VALUES (?, 'A7000001', '53232870700100001', ?, 0, 1)", card, client);
        // type, cardCost, payment, amount, gift, cashier, time, valid
        Object[][] ops = {
                {1, 20, 1, null, null, CASHIER1, TODAY + " 00:01:00", 2},
                {2, null, 1, 100, 10, CASHIER1, TODAY + " 00:02:00", 2},
                {2, null, 2, 50, 0, CASHIER1, TODAY + " 00:03:00", 2},
                {2, null, 1, 30, 0, CASHIER1, TODAY + " 00:04:00", 1},
                {2, null, 3, 40, 0, CASHIER2, DAY1 + " 10:00:00", 2},
                {2, null, 1, 80, 0, WECHAT, DAY1 + " 11:00:00", 2}};
        // For CASHIER1 today the valid rows are the 20 card cost, 100 with a 10 gift, and 50,
        // which gives 170; the 30 row has valid 1 and is left out of every total checked below.
        for (Object[] o : ops) {
            jdbc.update("INSERT INTO se_card_operate (id, card_id, client_id, money, operate_type, card_cost, payment_id, trade_amount, gift, operator, operate_dt, operate_valid)"
                    + " VALUES (?, ?, ?, 0, ?, ?, ?, ?, ?, ?, ?, ?)", IDLongGenerator.generate(), card, client, o[0], o[1], o[2], o[3], o[4], o[5], o[6], o[7]);
        }
        // This wallet recharge and refund fall on DAY1 and, together with the WECHAT operation,
        // feed the WeChat sum checked in summariesPerTypeAndPerDayPayments.
        jdbc.update("INSERT INTO se_wallet_recharge (id, client_id, amount, recharge_time) VALUES (?, ?, 80, ?)", IDLongGenerator.generate(), client, DAY1 + " 09:00:00");
        jdbc.update("INSERT INTO se_refund (id, client_id, refund_amount, refund_status, audit_time) VALUES (?, ?, 30, 2, ?)", IDLongGenerator.generate(), client, DAY1 + " 12:00:00");
    }

    @Test
    void ledgerIsBuiltPerDayAndCashierAndListed() {
        get("/general/get_generals?pageCurr=1&pageSize=10");
        // The name filter 收银员7 matches both seeded cashiers, giving two ledger rows, with today's
        // row before DAY1's.
        JSONObject page = get("/general/get_generals?pageCurr=1&pageSize=10&cashierName=收银员7").getJSONObject("content");
        assertEquals(2, page.getIntValue("itemTotal"));
        JSONArray rows = page.getJSONArray("obj");
        // 170 is the CASHIER1 sum traced at the seed loop, and 40 is CASHIER2's single transfer on
        // DAY1.
        assertEquals(List.of("收银员7甲", TODAY.toString(), 170.0f), List.of(rows.getJSONObject(0).getString("cashierName"),
                rows.getJSONObject(0).getString("operateDate"), rows.getJSONObject(0).getFloat("tradeAmount")));
        assertEquals(List.of("收银员7乙", DAY1.toString(), 40.0f), List.of(rows.getJSONObject(1).getString("cashierName"),
                rows.getJSONObject(1).getString("operateDate"), rows.getJSONObject(1).getFloat("tradeAmount")));
    }

    @Test
    void concurrentListingsBuildTheLedgerOnce() throws Exception {
        // Six simultaneous listings must not create more than one ledger row per cashier and day;
        // the query returns any pair that is duplicated.
        atOnce(6, i -> get("/general/get_generals?pageCurr=1&pageSize=1"));
        assertEquals(List.of(), jdbc.queryForList("SELECT cashier_id, operate_date FROM se_general GROUP BY cashier_id, operate_date HAVING COUNT(*) > 1"));
    }

    @Test
    void auditChangesStatusAndWritesAuditRow() {
        get("/general/get_generals?pageCurr=1&pageSize=1");
        // This is the ledger id for CASHIER2 on DAY1, created by the listing above.
        long id = jdbc.queryForObject("SELECT id FROM se_general WHERE cashier_id = ? AND operate_date = ?", Long.class, CASHIER2, DAY1.toString());
        JSONObject res = post("/general/audit", Map.of("generalId", id, "auditStatus", 2, "auditOpinion", "无误7", "operator", CASHIER1));
        assertEquals("0001", res.getString("code"));
        assertEquals(2, jdbc.queryForObject("SELECT audit_status FROM se_general WHERE id = ?", Integer.class, id));
        // The audit also writes an se_audits row that carries the opinion.
        assertEquals("无误7", jdbc.queryForObject("SELECT audit_opinion FROM se_audits WHERE general_id = ? AND audit_status = 2", String.class, id));

        // Id 7 matches no ledger row, so the call fails with code 1001.
        res = post("/general/audit", Map.of("generalId", 7L, "auditStatus", 2, "operator", CASHIER1));
        assertEquals(List.of("1001", "总账不存在"), List.of(res.getString("code"), res.getString("msg")));
    }

    @Test
    void summariesPerTypeAndPerDayPayments() {
        JSONObject c = get("/general/getSummaries?pageCurr=1&pageSize=20&cashierId=" + CASHIER1 + "&timeStart=" + DAY1 + "&timeStop=" + TODAY).getJSONObject("content");
        JSONArray list = c.getJSONObject("records").getJSONArray("list");
        // Type 1 shows as 开卡 and type 2 as 充值; the invalid 30 recharge is not counted, so there
        // are 2 recharges with 150 received and a 10 gift.
        assertEquals(List.of("开卡", 1, 20.0f), List.of(list.getJSONObject(0).getString("operateType"), list.getJSONObject(0).getInteger("count"), list.getJSONObject(0).getFloat("received")));
        assertEquals(List.of("充值", 2, 150.0f, 10.0f), List.of(list.getJSONObject(1).getString("operateType"), list.getJSONObject(1).getInteger("count"),
                list.getJSONObject(1).getFloat("received"), list.getJSONObject(1).getFloat("gift")));
        assertEquals(170.0f, c.getFloat("totalReceived"));
        JSONArray days = c.getJSONObject("paymentSums").getJSONArray("list");
        // There is one per-day payment row for each of the ten days in the range, and index 9 is
        // TODAY.
        assertEquals(10, days.size());
        JSONObject today = days.getJSONObject(9);
        // Cash is 20 + 100 under payment 1, POS is 50 under payment 2, and nothing went by
        // transfer.
        assertEquals(List.of(TODAY.toString(), 120.0f, 50.0f, 0.0f), List.of(today.getString("tradeDate"), today.getFloat("receivedCash"),
                today.getFloat("receivedPos"), today.getFloat("receivedTransfer")));

        // Page 4 of size 1 lies past the two type rows but still inside the ten day rows, so the
        // lists hold 0 and 1 entries.
        c = get("/general/getSummaries?pageCurr=4&pageSize=1&cashierId=" + CASHIER1 + "&timeStart=" + DAY1 + "&timeStop=" + TODAY).getJSONObject("content");
        assertEquals(List.of(0, 1), List.of(c.getJSONObject("records").getJSONArray("list").size(), c.getJSONObject("paymentSums").getJSONArray("list").size()));

        c = get("/general/getSummaries?pageCurr=1&pageSize=10&cashierId=" + WECHAT + "&timeStart=" + DAY1 + "&timeStop=" + DAY1).getJSONObject("content");
        // 50.00 equals the seeded 80 less the 30 refund on DAY1, and the sum comes back as a
        // two-decimal string.
        assertEquals("50.00", c.getJSONObject("paymentSums").getJSONArray("list").getJSONObject(0).getString("receiveWeChat"));
    }

    @Test
    void tradeDetailsWithTotal() {
        JSONObject c = get("/general/get_trade_details?pageCurr=1&pageSize=10&cashierId=" + CASHIER1 + "&tradeDate=" + TODAY).getJSONObject("content");
        // This is the sum of the three valid CASHIER1 operations today.
        assertEquals("170.00", c.getString("totalTradeAmount"));
        JSONArray list = c.getJSONObject("records").getJSONArray("list");
        assertEquals(3, list.size());
        JSONObject r = list.getJSONObject(1);
        // Row 1 is the 100 recharge, and its money of 110 is the amount plus the gift.
        assertEquals(List.of("充值", "53232870700100001", 100.0, 10.0, 110.0, "现金", "收银员7甲"), List.of(r.getString("operateType"), r.getString("cardNum"),
                r.getDouble("tradeAmount"), r.getDouble("gift"), r.getDouble("money"), r.getString("paymentName"), r.getString("cashierName")));
    }

    @Test
    void exportsGiveWorkbooksWithTitleAndRows() {
        get("/general/get_generals?pageCurr=1&pageSize=1");
        // Because excel reads with headRowNumber(0), the title and header rows come back as data:
        // row 0 is the title, row 1 the headers and row 2 the first ledger row.
        List<Map<Integer, String>> rows = excel("/general/export_general?cashierName=收银员7乙");
        assertEquals("财务对账-总账", rows.get(0).get(0));
        assertEquals(List.of("收银员", "交易日期"), List.of(rows.get(1).get(0), rows.get(1).get(1)));
        assertEquals(List.of("收银员7乙", DAY1.toString()), List.of(rows.get(2).get(0), rows.get(2).get(1)));

        rows = excel("/general/export_trade_details?cashierId=" + CASHIER1 + "&tradeDate=" + TODAY);
        assertEquals("财务对账-交易明细", rows.get(0).get(0));
        // The rows are the title, the header, three operations and a total row, whose column 11
        // holds 170.
        assertEquals(6, rows.size());
        assertEquals(170.0, Double.parseDouble(rows.get(5).get(11)));
    }

    /**
     * Fetches an export as bytes, checks that the attachment name ends in .xlsx, and reads the
     * first sheet into rows keyed by column index.
     */
    private List<Map<Integer, String>> excel(String url) {
        var res = rest.getForEntity(url, byte[].class);
        assertTrue(res.getHeaders().getFirst("Content-Disposition").endsWith(".xlsx"));
        return EasyExcel.read(new ByteArrayInputStream(res.getBody())).sheet().headRowNumber(0).doReadSync();
    }
}
