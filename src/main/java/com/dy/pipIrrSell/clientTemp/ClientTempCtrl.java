/*
 * Imports staged client rows of one town into the permanent client records. The service fetches
 * the staged rows, and each row whose town equals one of two recognised values becomes a SeClient
 * with fixed region, type and operator ids, stored through ClientSv.addClient. Rows matching
 * neither value are skipped. The whole loop runs in one transaction, so an exception from any
 * addClient call rolls back every client added by the request.
 */
package com.dy.pipIrrSell.clientTemp;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.pipIrrGlobal.pojoSe.SeClient;
import com.dy.pipIrrGlobal.pojoSe.SeClientTemp;
import com.dy.pipIrrSell.client.ClientSv;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "client_temp")
public class ClientTempCtrl {
    private final static Logger log = LoggerFactory.getLogger(ClientTempCtrl.class);

    private final ClientTempSv clientTempSv;
    private final ClientSv clientSv;


    /**
     * rollbackFor = Exception.class makes checked exceptions roll the import back as well, not
     * only runtime ones.
     */
    @PostMapping(path = "import")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> importClient(String townName) {
        List<SeClientTemp> list_client = clientTempSv.getClientsByTownName(townName);
        // A null or empty result skips the loop, and the method still reports success, as it does
        // however many rows were actually added.
        if (list_client != null && list_client.size() > 0) {
            // Converting to a JSONArray lets fields be read by key; the keys are the property
            // names fastjson derives from SeClientTemp, hence the lowercase idcard.
            JSONArray array_Clients = (JSONArray) JSON.toJSON(list_client);
            for (int i = 0; i < array_Clients.size(); i++) {
                JSONObject job_client = array_Clients.getJSONObject(i);
                String town = job_client.getString("town");
                String village = job_client.getString("village");
                String name = job_client.getString("name");
                String idCard = job_client.getString("idcard");
                String phone = job_client.getString("phone");
                // Phones longer than 11 characters keep only their first 11, e.g. 123456789012
                // becomes 12345678901; shorter or null phones pass through unchanged.
                if (phone != null && phone.length() > 11) {
                    phone = phone.substring(0, 11);
                }
                String address = job_client.getString("address");
                if (town.trim().equals("元马镇6号")) {
                    SeClient client = new SeClient();
                    client.setCountyid(2024090516595200202L);
                    client.setTownid(2024090517240900002L);
                    client.setVillageid(2024090517284400002L);
                    client.setBlockid(2024090517155600002L);
                    client.setDivideid(2024090517323800007L);
                    client.setName(name);
                    // The client number is an 8-digit prefix plus the row position i + 1 padded to
                    // four digits, e.g. i = 0 gives 281010060001; i counts every row, skipped ones
                    // included, so numbers can have gaps, and above 9999 the suffix grows to five
                    // digits.
                    client.setClientnum("28101006" + String.format("%04d", i + 1));
                    client.setDistrictnum(532328101006L);
                    client.setDistricttitle("元谋县元马镇清和社区居民委员会");
                    client.setPhone(phone);
                    client.setIdcard(idCard);
                    client.setTypeid(2024090516595201402L);
                    client.setAddress(address);
                    client.setOperator(2024090516595200302L);
                    client.setOperatedt(new Date());
                    client.setDisabled((byte) 0);
                    client.setDeleted((byte) 0);
                    clientSv.addClient(client);
                }else if(town.trim().equals("老城乡2号")){
                    SeClient client = new SeClient();
                    client.setCountyid(2024090516595200202L);
                    client.setTownid(2024090517252600002L);
                    client.setVillageid(2024090517294000002L);
                    client.setBlockid(2024090517155600002L);
                    client.setDivideid(2024090517355700007L);
                    client.setName(name);
                    client.setClientnum("28202204" + String.format("%04d", i + 1));
                    client.setDistrictnum(532328202204L);
                    client.setDistricttitle("元谋县老城乡挨小村民委员会");
                    client.setPhone(phone);
                    client.setIdcard(idCard);
                    client.setTypeid(2024090516595201402L);
                    client.setAddress(address);
                    client.setOperator(2024090516595200302L);
                    client.setOperatedt(new Date());
                    client.setDisabled((byte) 0);
                    client.setDeleted((byte) 0);
                    clientSv.addClient(client);
                }
                // Progress goes to standard output, not to the log field.
                System.out.println("-----------------------------: " + i);
            }
        }
        return BaseResponseUtils.buildSuccess();
    }

    /**
     * Constructor injection fills the two final service fields.
     */
    public ClientTempCtrl(ClientTempSv clientTempSv, ClientSv clientSv) {
        this.clientTempSv = clientTempSv;
        this.clientSv = clientSv;
    }
}
