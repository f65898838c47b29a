/*
 * Stages four farmers in se_client_temp, imports them one town at a time through the client_temp
 * import endpoint, and checks the se_client rows that result.
 */
package com.dy.pipIrrSell.clientTemp;

import com.dy.common.util.IDLongGenerator;
import com.dy.pipIrrSell.ApiTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ClientTempTest extends ApiTestBase {

    @Test
    void importTurnsStagedFarmersOfTheTownIntoFarmers() {
        // Two rows share the first town, one belongs to a town that is never imported, and one
        // belongs to the second town; the first phone has fifteen characters.
        for (String[] r : new String[][]{{"元马镇6号", "农户3导甲", "139000000011234"}, {"元马镇6号", "农户3导乙", "13900000002"}, {"别的镇", "农户3导丙", "1"}, {"老城乡2号", "农户3导丁", "13900000004"}}) {
            jdbc.update("INSERT INTO se_client_temp (id, town, village, name, idcard, phone, address) VALUES (?, ?, '清和', ?, '5323', ?, '元谋')",
                    IDLongGenerator.generate(), r[0], r[1], r[2]);
        }
        assertEquals("0001", post("/client_temp/import?townName=元马镇6号", null).getString("code"));
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT name, clientNum, phone FROM se_client WHERE districtNum = 532328101006 ORDER BY clientNum");
        // Each expected client number is the district number without its first four digits
        // (28101006) plus a sequence (0001, 0002); the fifteen-character phone comes back cut to
        // its first eleven.
        assertEquals(List.of(Map.of("name", "农户3导甲", "clientNum", "281010060001", "phone", "13900000001"),
                Map.of("name", "农户3导乙", "clientNum", "281010060002", "phone", "13900000002")), rows.stream().map(Map::copyOf).toList());

        assertEquals("0001", post("/client_temp/import?townName=老城乡2号", null).getString("code"));
        assertEquals("282022040001", jdbc.queryForObject("SELECT clientNum FROM se_client WHERE name = '农户3导丁'", String.class));
    }
}
