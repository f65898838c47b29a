/*
 * Tests farmer registration and lookup through /client against district rows it inserts itself.
 * Each village call builds a fresh province, city, county and town chain, so the expected district
 * number is 53, 23, 28 and 101 followed by the village number padded to three digits. The server
 * derives districtNum, clientNum, districtTitle and virtualId when adding a farmer. The tests
 * check them in se_client and through the get, getone, update and delete endpoints.
 */
package com.dy.pipIrrSell.client;

import com.alibaba.fastjson2.JSONObject;
import com.dy.common.util.IDLongGenerator;
import com.dy.pipIrrSell.ApiTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientTest extends ApiTestBase {

    /**
     * supper_id holds the parent id and is null for a province.
     */
    private long district(Long parent, int level, String num, String name) {
        long id = IDLongGenerator.generate();
        jdbc.update("INSERT INTO ba_district (id, supper_id, level, num, name) VALUES (?, ?, ?, ?, ?)", id, parent, level, num, name);
        return id;
    }

    /** 省53、市23、县28、镇101下的一个村（村编号不补零写入） */
    private long village(String num) {
        long county = district(district(district(null, 1, "53", "云南省"), 2, "23", "楚雄州"), 3, "28", "元谋县");
        return district(district(county, 4, "101", "元马镇"), 5, num, "农户3村" + num);
    }

    /**
     * Looks the new farmer up by name, so names must be unique across the run.
     */
    private long add(long village, String name) {
        assertEquals("0001", post("/client/add", Map.of("villageId", village, "name", name, "phone", "13912345678")).getString("code"));
        return jdbc.queryForObject("SELECT id FROM se_client WHERE name = ?", Long.class, name);
    }

    private JSONObject list(String name) {
        return get("/client/get?pageCurr=1&pageSize=10&name=" + name).getJSONObject("content");
    }

    @Test
    void addNumbersTwoFarmersOfOneVillage() {
        // virtualId is expected to start at 1000000000 on an empty table, otherwise at one past
        // the current maximum, and then to rise by one per farmer.
        Long max = jdbc.queryForObject("SELECT MAX(virtualId) FROM se_client", Long.class);
        long first = max == null ? 1000000000L : max + 1, v = village("11");
        add(v, "农户3甲");
        add(v, "农户3乙");
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT clientNum, districtNum, districtTitle, virtualId, deleted"
                + " FROM se_client WHERE villageId = ? ORDER BY clientNum", v);
        // Village 11 gives districtNum 532328101011; clientNum drops its first four digits
        // (28101011) and appends 0001 or 0002; the title joins county, town and village names.
        assertEquals(List.of(Map.of("clientNum", "281010110001", "districtNum", 532328101011L, "districtTitle", "元谋县元马镇农户3村11",
                        "virtualId", first, "deleted", 0),
                Map.of("clientNum", "281010110002", "districtNum", 532328101011L, "districtTitle", "元谋县元马镇农户3村11",
                        "virtualId", first + 1, "deleted", 0)),
                rows.stream().map(Map::copyOf).toList());
    }

    @Test
    void listFiltersByNameAndDropsDeletedFarmer() {
        long v = village("12"), id = add(v, "农户3丙");
        add(v, "农户3丁");
        JSONObject page = list("农户3丙");
        assertEquals(1, page.getIntValue("itemTotal"));
        assertEquals(id, page.getJSONArray("obj").getJSONObject(0).getLongValue("clientId"));
        assertEquals("281010120001", page.getJSONArray("obj").getJSONObject(0).getString("clientNum"));

        // After deletion the farmer no longer appears in the list, while the other farmer of the
        // village still does.
        assertEquals(true, get("/client/delone/" + id).getBoolean("content"));
        assertEquals(0, list("农户3丙").getIntValue("itemTotal"));
        assertEquals(1, list("农户3丁").getIntValue("itemTotal"));
    }

    @Test
    void getOneAndUpdateKeepVirtualId() {
        long v = village("13"), id = add(v, "农户3戊");
        JSONObject one = get("/client/getone/" + id).getJSONObject("content");
        assertEquals("农户3戊", one.getString("name"));
        assertEquals("281010130001", one.getString("clientNum"));
        assertEquals("13912345678", one.getString("phone"));

        Long virtualId = jdbc.queryForObject("SELECT virtualId FROM se_client WHERE id = ?", Long.class, id);
        // An update with the same village changes only name and phone, keeping clientNum,
        // districtNum and virtualId.
        assertEquals(true, post("/client/update", Map.of("id", id, "villageId", v, "name", "农户3己", "phone", "13800000001")).getBoolean("content"));
        Map<String, Object> row = jdbc.queryForMap("SELECT name, clientNum, phone, districtNum, virtualId, disabled, deleted FROM se_client WHERE id = ?", id);
        assertEquals(Map.of("name", "农户3己", "clientNum", "281010130001", "phone", "13800000001", "districtNum", 532328101013L, "virtualId", virtualId, "disabled", 0, "deleted", 0),
                Map.copyOf(row));
    }

    @Test
    void waterTypesComeFromTheirTable() {
        jdbc.update("INSERT INTO se_water_type (id, type_name) VALUES (?, '农户3灌溉')", IDLongGenerator.generate());
        // Other tests may add water types, so only membership is checked.
        List<Object> names = get("/client/watertypes").getJSONArray("content").stream()
                .map(m -> ((JSONObject) m).get("typeName")).toList();
        assertTrue(names.contains("农户3灌溉"));
    }

    @Test
    void districtNumberIsTheOneAddStores() {
        // Village 7 is padded to 007 in both the district lookup and the stored farmer.
        long v = village("7");
        JSONObject res = get("/client/district?villageId=" + v).getJSONObject("content");
        assertEquals(532328101007L, res.getLongValue("districtNum"));
        assertEquals("01", res.getString("projectNo"));
        add(v, "农户3庚");
        assertEquals(532328101007L, jdbc.queryForObject("SELECT districtNum FROM se_client WHERE name = '农户3庚'", Long.class));
    }

    @Test
    void addWithUnknownVillageFails() {
        // villageId 1 matches no district row.
        JSONObject res = post("/client/add", Map.of("villageId", 1L, "name", "农户3无村"));
        assertEquals("1001", res.getString("code"));
        assertEquals("区划信息有误", res.getString("msg"));
    }
}
