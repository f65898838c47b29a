/*
 * Opens a wallet for a new client and funds it with 100, then exercises consumption, refund
 * application and audit. It also covers the error paths for a low balance, a second wallet and a
 * recharge with no wallet. Each test creates its own client, so every balance starts at 100 and no
 * test depends on another's order.
 */
package com.dy.pipIrrSell.wallet;

import com.alibaba.fastjson2.JSONObject;
import com.dy.pipIrrSell.ApiTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class WalletTest extends ApiTestBase {

    /**
     * Opens the wallet and recharges it with 100, asserting that both calls return true, then
     * returns the client id.
     */
    private long openWalletWith100(String name) {
        long clientId = insertClient(name, 532328808001L);
        assertEquals(true, post("/wallet/add_wallet?clientId=" + clientId, null).getBoolean("content"));
        assertEquals(true, post("/wallet/add_recharge", Map.of("clientId", clientId, "amount", 100)).getBoolean("content"));
        return clientId;
    }

    @Test
    void rechargeAndConsumeThenListWalletsRechargesConsumes() {
        long clientId = openWalletWith100("农户8消费");
        // vot and vct are the start and end times of the consumption, and the 30.5 is taken from
        // the 100 balance.
        assertEquals(true, post("/wallet/add_consume", Map.of("clientId", clientId, "consumption", 30.5,
                "vot", "2024-05-01 08:00:00", "vct", "2024-05-01 09:30:00")).getBoolean("content"));

        JSONObject wallet = get("/wallet/get_wallets?clientId=" + clientId).getJSONObject("content").getJSONArray("obj").getJSONObject(0);
        // 100 less 30.5 leaves 69.5, and the last operation is recorded as 消费.
        assertEquals(69.5, wallet.getDoubleValue("money"));
        assertEquals("消费", wallet.getString("lastOperate"));

        JSONObject recharge = get("/wallet/get_recharges?walletId=" + wallet.getLong("walletId"))
                .getJSONObject("content").getJSONArray("obj").getJSONObject(0);
        assertEquals("农户8消费", recharge.getString("clientName"));
        // The single recharge record shows the balance after it, which is 100.
        assertEquals(100.0, recharge.getDoubleValue("afterRecharge"));

        // The consume response carries the client details, the current balance and the total
        // consumed alongside the paged records.
        JSONObject consume = get("/wallet/get_consume?pageCurr=1&pageSize=10&clientId=" + clientId).getJSONObject("content");
        assertEquals("农户8消费", consume.getString("clientName"));
        assertEquals(jdbc.queryForObject("SELECT clientNum FROM se_client WHERE id = ?", String.class, clientId), consume.getString("clientNum"));
        assertEquals(69.5, consume.getDoubleValue("money"));
        assertEquals(30.5, consume.getDoubleValue("totalConsume"));
        JSONObject record = consume.getJSONObject("records").getJSONArray("list").getJSONObject(0);
        // The duration is the hours from 08:00 to 09:30, which is 1.5.
        assertEquals(1.5, record.getDoubleValue("duration"));
        assertEquals(69.5, record.getDoubleValue("afterConsume"));
    }

    @Test
    void refundIsAppliedForThenAudited() {
        long clientId = openWalletWith100("农户8退款");
        // Applying for a 40 refund leaves a pending record with status 1.
        assertEquals(true, post("/wallet/add_refund", Map.of("clientId", clientId, "refundAmount", 40)).getBoolean("content"));
        JSONObject refund = get("/wallet/get_refunds?refundStatus=1&clientId=" + clientId).getJSONObject("content").getJSONArray("obj").getJSONObject(0);
        // afterRefund is 100 less 40.
        assertEquals(60.0, refund.getDoubleValue("afterRefund"));

        // Status 2 approves the pending refund.
        assertEquals(true, post("/wallet/audit_refund", Map.of("clientId", clientId, "refundStatus", 2, "auditor", 1)).getBoolean("content"));
        refund = get("/wallet/get_refunds?clientId=" + clientId).getJSONObject("content").getJSONArray("obj").getJSONObject(0);
        assertEquals(2, refund.getIntValue("refundStatus"));
        assertEquals("农户8退款", refund.getString("clientName"));
        // The only pending refund has already been audited, so a second audit is refused.
        assertEquals("该电子钱包没有待审核的退款申请",
                post("/wallet/audit_refund", Map.of("clientId", clientId, "refundStatus", 2)).getString("msg"));
    }

    @Test
    void consumingMoreThanBalanceOpeningTwiceOrRechargingWithoutWalletFails() {
        long clientId = openWalletWith100("农户8不足");
        // 100.5 is more than the 100 balance, so the consumption is refused and the balance stays
        // at 100.
        assertEquals("消费失败，余额不足", post("/wallet/add_consume", Map.of("clientId", clientId, "consumption", 100.5,
                "vot", "2024-05-01 08:00:00", "vct", "2024-05-01 09:00:00")).getString("msg"));
        assertEquals(100.0, jdbc.queryForObject("SELECT money FROM se_wallet WHERE client_id = ?", Double.class, clientId));

        // A second add_wallet for the same client is refused, and no second wallet row is written.
        assertEquals("客户已经开户", post("/wallet/add_wallet?clientId=" + clientId, null).getString("msg"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM se_wallet WHERE client_id = ?", Integer.class, clientId));

        long noWallet = insertClient("农户8无钱包", 532328808001L);
        // This client never opened a wallet, so the recharge fails with the message shown.
        assertEquals("您指定的虚拟卡未注册", post("/wallet/add_recharge", Map.of("clientId", noWallet, "amount", 10)).getString("msg"));
    }
}
