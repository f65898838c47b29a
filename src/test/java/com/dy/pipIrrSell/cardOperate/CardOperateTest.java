/*
 * Drives water cards through the /card operation endpoints and checks balance and state in
 * se_client_card after each step. Opening, recharge, refund, cancel and reissue change the card
 * row only when the matching call_back arrives with the card address and operation type. Loss,
 * unlock and reversal apply at once. The tests also check the messages for a duplicate opening, an
 * operation in the wrong state and an unknown address, and the sequential numbering of manager
 * cards.
 */
package com.dy.pipIrrSell.cardOperate;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.dy.pipIrrSell.ApiTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CardOperateTest extends ApiTestBase {

    /**
     * Parses a relaxed JSON literal with unquoted keys into the request body.
     */
    private JSONObject op(String job, String json) {
        return post("/card/" + job, JSON.parseObject(json, JSONReader.Feature.AllowUnQuotedFieldNames));
    }

    /**
     * Confirms that the card at addr has been written for the given operation type.
     */
    private JSONObject callBack(String addr, int type) {
        return op("call_back", "{cardAddr:'" + addr + "',operateType:" + type + "}");
    }

    private Map<String, Object> card(String cardNum) {
        return jdbc.queryForMap("SELECT money, state, original_card_id FROM se_client_card WHERE cardNum = ?", cardNum);
    }

    /**
     * Balance is compared within 0.001 because it may come back as a decimal or floating-point
     * value.
     */
    private void assertCard(String cardNum, double money, int state) {
        Map<String, Object> c = card(cardNum);
        assertEquals(money, ((Number) c.get("money")).doubleValue(), 0.001);
        assertEquals(state, ((Number) c.get("state")).intValue());
    }

    @Test
    void cardLifeFromOpeningToCancel() {
        long clientId = insertClient("卡操作甲", 532328404001L);
        // Opens with a 100 recharge; the number is the 12-digit district number plus 5 digits, and
        // orderNumber must be a valid type-1 se_card_operate row.
        String open = "{protocol:'p1',cardAddr:'A4000001',clientId:" + clientId + ",cardCost:10,amount:100,paymentId:1,remarks:'开卡',operator:1}";
        JSONObject res = op("active", open);
        String num = res.getJSONObject("content").getString("cardNum");
        assertEquals(17, num.length());
        assertEquals("532328404001", num.substring(0, 12));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM se_card_operate WHERE id = ? AND operate_type = 1 AND operate_valid = 1",
                Integer.class, res.getJSONObject("content").getLong("orderNumber")));
        // Before confirmation the card holds 100 in state 4; callback 1 sets state 1, after which
        // every operate row of the card has operate_valid 2.
        assertCard(num, 100, 4);
        callBack("A4000001", 1);
        assertCard(num, 100, 1);
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM se_card_operate o JOIN se_client_card c ON c.id = o.card_id"
                + " WHERE c.cardNum = ? AND o.operate_valid <> 2", Integer.class, num));
        // The identical payload for an address that already has a card is refused.
        assertEquals("开卡失败-此卡已存在", op("active", open).getString("msg"));

        // Trace: 100 + 50 + gift 10 = 160 after callback 2; a type-1 refund of 20 gives 180 after
        // callback 5; a type-2 refund with 30 leaves 30 after callback 10.
        op("recharge", "{cardNum:" + num + ",money:100,amount:50,gift:10,paymentId:1,price:0.5,remarks:'充值',operator:1}");
        callBack("A4000001", 2);
        assertCard(num, 160, 1);
        op("refund", "{cardNum:" + num + ",money:160,refund:20,operateType:1,remarks:'补扣',operator:1}");
        callBack("A4000001", 5);
        assertCard(num, 180, 1);
        op("refund", "{cardNum:" + num + ",money:180,refund:30,operateType:2,remarks:'反写',operator:1}");
        callBack("A4000001", 10);
        assertCard(num, 30, 1);
        // Reversal sets the balance to cardBalance 25 at once.
        op("reversal", "{cardNum:" + num + ",cardBalance:25,systemBalance:30,remarks:'冲正',operator:1}");
        assertCard(num, 25, 1);

        // Cancel changes nothing until callback 3, which zeroes the balance and sets state 2.
        op("cancel", "{cardNum:" + num + ",refund:25,refundType:1,remarks:'销卡',operator:1}");
        assertCard(num, 25, 1);
        callBack("A4000001", 3);
        assertCard(num, 0, 2);
        assertEquals("已注销, 水卡状态不支持当前操作",
                op("loss", "{cardNum:" + num + ",money:0,refund:0,remarks:'挂失',operator:1}").getString("msg"));
        assertEquals("您指定的水卡不存在", callBack("A4009999", 2).getString("msg"));
    }

    @Test
    void failedOpeningLeavesNoCardAndRechargeWithoutGift() {
        long clientId = insertClient("卡操作丁", 532328404004L);
        // %s fills remarks; with remarks 充值 the opening is expected to fail and leave no card row.
        String open = "{protocol:'p4',cardAddr:'A4000004',clientId:" + clientId + ",cardCost:10,amount:100,paymentId:1,remarks:'%s',operator:1}";
        assertEquals("开卡失败-充值异常", op("active", open.formatted("充值")).getString("msg"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM se_client_card WHERE cardAddr = 'A4000004'", Integer.class));

        String num = op("active", open.formatted("开卡")).getJSONObject("content").getString("cardNum");
        callBack("A4000004", 1);
        // A recharge without a gift field succeeds: 100 + 50 = 150 after callback 2.
        assertEquals("0001", op("recharge", "{cardNum:" + num + ",money:100,amount:50,paymentId:1,price:0.5,remarks:'充值',operator:1}").getString("code"));
        callBack("A4000004", 2);
        assertCard(num, 150, 1);
    }

    @Test
    void lossUnlockAndReissue() {
        long clientId = insertClient("卡操作乙", 532328404002L);
        String num = op("active", "{protocol:'p2',cardAddr:'A4000002',clientId:" + clientId
                + ",cardCost:10,amount:0,paymentId:1,remarks:'开卡',operator:1}").getJSONObject("content").getString("cardNum");
        callBack("A4000002", 1);
        String loss = "{cardNum:" + num + ",money:0,refund:0,remarks:'挂失',operator:1}";
        String unlock = "{cardNum:" + num + ",money:8,remarks:'解锁',operator:1}";
        // Loss sets balance 0 and state 3; unlock with money 8 sets 8 and state 1; the second loss
        // precedes the reissue.
        op("loss", loss);
        assertCard(num, 0, 3);
        op("unlock", unlock);
        assertCard(num, 8, 1);
        op("loss", loss);

        // The replacement gets the old number + 1 and copies protocol p2; it starts at
        // reissueAmount 5 in state 4, and callback 4 leaves 0 in state 1 with original_card_id set
        // to the lost card.
        JSONObject res = op("reissue", "{cardAddr:'A4000003',cardNum:" + num
                + ",cardCost:10,reissueAmount:5,paymentId:1,remarks:'补卡',operator:1}").getJSONObject("content");
        String newNum = res.getString("cardNum");
        assertEquals(Long.parseLong(num) + 1, Long.parseLong(newNum));
        assertEquals("p2", res.getString("protocol"));
        assertCard(newNum, 5, 4);
        callBack("A4000003", 4);
        assertCard(newNum, 0, 1);
        assertEquals(jdbc.queryForObject("SELECT id FROM se_client_card WHERE cardNum = ?", Long.class, num),
                ((Number) card(newNum).get("original_card_id")).longValue());
        // Once the old card has been replaced, it can no longer be unlocked.
        assertEquals("水卡状态不支持当前操作", op("unlock", unlock).getString("msg"));
    }

    @Test
    void managerCardsAreNumberedInSequence() {
        // Manager cards need no farmer; content is the bare number, prefixed 532328000000 and
        // rising by one per card.
        String first = op("create_manager_card", "{cardAddr:'A4M00001',cardType:1,remarks:'管理卡'}").getString("content");
        String second = op("create_manager_card", "{cardAddr:'A4M00002',cardType:2,remarks:'管理卡'}").getString("content");
        assertEquals("532328000000", first.substring(0, 12));
        assertEquals(Long.parseLong(first) + 1, Long.parseLong(second));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM se_manager_card WHERE card_num IN (?, ?)", Integer.class, first, second));
    }
}
