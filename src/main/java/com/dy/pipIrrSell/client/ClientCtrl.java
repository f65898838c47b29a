/*
 * Serves REST endpoints under "client" for paging, reading, adding, updating and deleting clients,
 * listing water types and resolving a village's district code, with all storage going through
 * ClientSv. Add and update share one path: they look up the village's district map, build an
 * 8-digit county/town/village code, derive a 12-digit client number, a district number and a
 * title, then map the DTO to SeClient with DtoClientToSeClient and fill in the derived fields
 * before writing. Add also assigns the next virtual card id. Add and update run in a transaction
 * rolled back on any Exception, while the read and delete endpoints catch exceptions and return
 * them as exception responses.
 */
package com.dy.pipIrrSell.client;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoBa.BaClient;
import com.dy.pipIrrGlobal.pojoSe.SeClient;
import com.dy.pipIrrGlobal.voSe.VoClient;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 用户表入口类
 * </p>
 *
 */
@Tag(name = "农户管理", description = "农户操作")
@RestController
@RequestMapping(path = "client")
public class ClientCtrl {

    /**
     * Shared by all endpoints to log caught exceptions and the formatted project number.
     */
    private final static Logger log = LoggerFactory.getLogger(ClientCtrl.class);
    private final ClientSv clientSv;

    /**
     * Injected from the project.projectNo property and read only by getDistrictNum.
     */
    @Value("${project.projectNo}")
    private Integer projectNo;

    /**
     * Paging and the total count are worked out inside ClientSv.getClients from the QueryVo
     * fields.
     */
    @Operation(summary = "获得一页农户", description = "返回一页农户数据")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))),
    })
    @SsoAop
    @GetMapping(path = "get")
    public BaseResponse<QueryResultVo<List<VoClient>>> get(QueryVo vo) {
        // Any exception from the query is logged and turned into an exception response with its
        // message, not rethrown.
        try {
            QueryResultVo<List<VoClient>> res = clientSv.getClients(vo);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("查询农户异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "获得一个农户", description = "返回一个农户数据")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))),
    })
    @SsoAop
    @GetMapping(path = "/getone/{id}")
    public BaseResponse<VoClient> getOneClient(@PathVariable("id") Long id) {
        try {
            // The service reads the SeClient row by primary key and converts it to VoClient.
            VoClient res = clientSv.getOneClient(id);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("查询农户异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * Creates a client after deriving its client number, virtual card id and district fields from
     * the chosen village.
     */
    @Operation(summary = "添加农户记录", description = "添加农户记录")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class))),
    })
    @SsoAop
    @PostMapping(path = "add", consumes = {"application/json"})
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Boolean> add(@RequestBody @Valid DtoClient po, BindingResult bindingResult) {

        // Only the first field error's default message is returned; if the errors are not tied to
        // a field, getFieldError is null and requireNonNull throws NullPointerException.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long villageId = po.getVillageId();
        // A null map from the lookup becomes an empty map, so an unknown village ends in the
        // "区划信息有误" failure instead of a NullPointerException.
        Map map_districts = Optional.ofNullable(clientSv.getDistrictsByVillageId(villageId)).orElse(new HashMap<>());
        if (map_districts.size() <= 0) {
            return BaseResponseUtils.buildFail("区划信息有误");
        }
        // Each of these keys must be present and non-null; a missing one throws
        // NullPointerException out of this method, and the transaction rolls back.
        String provinceNum = map_districts.get("provinceNum").toString();
        String cityNum = map_districts.get("cityNum").toString();
        Long countryId = Long.parseLong(map_districts.get("countryId").toString());
        String countyNum = map_districts.get("countyNum").toString();
        String countryName = map_districts.get("countryName").toString();
        Long townId = Long.parseLong(map_districts.get("townId").toString());
        String townNum = map_districts.get("townNum").toString();
        String townName = map_districts.get("townName").toString();
        String villageNum = map_districts.get("villageNum").toString();
        String villageName = map_districts.get("villageName").toString();

        // 生成农户编号（区域码8位）+4位
        String district8 = String.format("%02d", Integer.parseInt(countyNum)) + String.format("%03d", Integer.parseInt(townNum)) + String.format("%03d", Integer.parseInt(villageNum));
        // Each part is zero-padded before joining: county "5", town "12", village "3" give "05" +
        // "012" + "003" = "05012003". A null result means this village's 4-digit sequence has
        // passed 9999.
        String clientNum = generateClientNum(district8);
        if (clientNum == null) {
            return BaseResponseUtils.buildErrorMsg("农户编号超限");
        }

        // 生成12位区域码
        Long districtNum = Long.parseLong(provinceNum + cityNum + district8);
        // The 12-digit district number above is province + city + the 8-digit code; the title
        // joins county, town and village names with no separator.
        String districtTitle = (countryName + townName + villageName);

        // 生成虚拟卡号
        Long virtualId = Optional.ofNullable(clientSv.getMaxVirtualId()).orElse(0L);
        // With no stored virtual id, or a maximum of 0, numbering starts at 1000000000; otherwise
        // it is the maximum plus one and is refused once it exceeds 10000000000.
        if (virtualId == 0) {
            virtualId = 1000000000L;
        } else {
            virtualId = virtualId + 1;
            if (virtualId > 10000000000L) {
                return BaseResponseUtils.buildFail("虚拟卡号超限");
            }
        }
        // The mapper ignores disabled and deleted and fills none of the derived fields, so all of
        // them are set here by hand.
        SeClient seClient = DtoClientToSeClient.INSTANCT.po2vo(po);
        // The county id is read from the "countryId" key of the district map.
        seClient.setCountyid(countryId);
        seClient.setTownid(townId);
        seClient.setVirtualid(virtualId);
        seClient.setClientnum(clientNum);
        seClient.setDistrictnum(districtNum);
        seClient.setDistricttitle(districtTitle);
        Date operateTime = new Date();
        seClient.setOperatedt(operateTime);
        seClient.setDisabled((byte) 0);
        seClient.setDeleted((byte) 0);

        // A null count is treated as 0 rows and gives a failure response; because that returns
        // normally, no rollback is triggered.
        Integer rec = Optional.ofNullable(clientSv.addClient(seClient)).orElse(0);
        if (rec == 0) {
            return BaseResponseUtils.buildFail("添加农户失败");
        } else {
            return BaseResponseUtils.buildSuccess(true);
        }
    }

    /**
     * Reads the largest stored client number for the 8-digit code and parses everything after its
     * first 8 characters as the sequence. For example "050120030041" gives 41, then 42, then
     * "050120030042". When none exists, numbering starts at code + "0001". Returns null when the
     * next sequence would exceed 9999.
     */
    private String generateClientNum(String district8) {
        // 生成农户编号
        String clientNum = Optional.ofNullable(clientSv.getClientNumOfMax(district8)).orElse("");
        if (clientNum != null && clientNum.trim().length() > 0) {
            // Throws NumberFormatException if the stored number is shorter than 8 characters or
            // its tail is not numeric.
            Integer number = Integer.parseInt(clientNum.substring(8));
            number = number + 1;
            if (number > 9999) {
                return null;
            }
            clientNum = clientNum.substring(0, 8) + String.format("%04d", number);
        } else {
            clientNum = district8 + "0001";
        }
        return clientNum;
    }

    /**
     * Rewrites a client row from the DTO, recomputing the district fields from the village it now
     * names.
     */
    @Operation(summary = "修改农户记录", description = "修改农户记录")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class))),
    })
    @SsoAop
    @PostMapping(path = "update", consumes = {"application/json"})
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Boolean> update(@RequestBody @Valid DtoClient po, BindingResult bindingResult) {

        // Same validation handling as add: only the first field error's message is returned.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long villageId = po.getVillageId();
        // The district lookup and key extraction match add, with the same failure on an unknown
        // village or a missing key.
        Map map_districts = Optional.ofNullable(clientSv.getDistrictsByVillageId(villageId)).orElse(new HashMap<>());
        if (map_districts.size() <= 0) {
            return BaseResponseUtils.buildFail("区划信息有误");
        }
        String provinceNum = map_districts.get("provinceNum").toString();
        String cityNum = map_districts.get("cityNum").toString();
        Long countryId = Long.parseLong(map_districts.get("countryId").toString());
        String countyNum = map_districts.get("countyNum").toString();
        String countryName = map_districts.get("countryName").toString();
        Long townId = Long.parseLong(map_districts.get("townId").toString());
        String townNum = map_districts.get("townNum").toString();
        String townName = map_districts.get("townName").toString();
        String villageNum = map_districts.get("villageNum").toString();
        String villageName = map_districts.get("villageName").toString();

        // 村未变时保留农户编号，换村时生成农户编号（区域码8位）+4位
        String district8 = String.format("%02d", Integer.parseInt(countyNum)) + String.format("%03d", Integer.parseInt(townNum)) + String.format("%03d", Integer.parseInt(villageNum));
        // If the stored village id equals the requested one, the existing client number is kept;
        // otherwise a new number is drawn from the new village's sequence, which can also return
        // null.
        String clientNum = villageId.equals(clientSv.getVillageIdById(po.getId())) ? clientSv.getOneClient(po.getId()).getClientNum() : generateClientNum(district8);
        if (clientNum == null) {
            return BaseResponseUtils.buildErrorMsg("农户编号超限");
        }

        // 生成12位区域码
        Long districtNum = Long.parseLong(provinceNum + cityNum + district8);
        String districtTitle = (countryName + townName + villageName);

        // Virtual id, disabled and deleted are not set on this path; only the mapped DTO fields
        // and the derived district fields go to updateByPrimaryKey.
        SeClient seClient = DtoClientToSeClient.INSTANCT.po2vo(po);
        seClient.setCountyid(countryId);
        seClient.setTownid(townId);
        seClient.setClientnum(clientNum);
        seClient.setDistrictnum(districtNum);
        seClient.setDistricttitle(districtTitle);
        Date operateTime = new Date();
        seClient.setOperatedt(operateTime);

        // Zero or null updated rows give a "农户修改失败" failure response.
        Integer rec = Optional.ofNullable(clientSv.updateByPrimaryKey(seClient)).orElse(0);
        if (rec == 0) {
            return BaseResponseUtils.buildFail("农户修改失败");
        } else {
            return BaseResponseUtils.buildSuccess(true);
        }
    }

    /**
     * Deletes by id through a GET request; a null or zero row count gives a failure, and
     * exceptions are logged and returned as exception responses.
     */
    @Operation(summary = "删除一个农户", description = "删除一个农户数据")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))),
    })
    @SsoAop
    @GetMapping(path = "/delone/{id}")
    public BaseResponse<Boolean> deleteClientById(@PathVariable("id") Long id) {
        try {
            Integer res = Optional.ofNullable(clientSv.deleteClientById(id)).orElse(0);
            if (res == 0) {
                return BaseResponseUtils.buildFail("农户删除失败");
            } else {
                return BaseResponseUtils.buildSuccess(true);
            }
        } catch (Exception e) {
            log.error("查询农户异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "获得用水方式列表", description = "返回用水方式列表")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001", description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))),
    })
    @SsoAop
    @GetMapping(path = "/watertypes")
    public BaseResponse<QueryResultVo<List<Map<String, Object>>>> getWaterTypes() {
        // A null list becomes an empty list, and an empty list gives the "没有用水方式" failure.
        List<Map<String, Object>> map_WaterTypes = Optional.ofNullable(clientSv.getWaterTypes()).orElse(new ArrayList<>());
        if (map_WaterTypes == null || map_WaterTypes.size() == 0) {
            return BaseResponseUtils.buildFail("没有用水方式");
        } else {
            return BaseResponseUtils.buildSuccess(map_WaterTypes);
        }
    }

    /**
     * Returns the village's district number and the project number in one map. Unlike add and
     * update, the five parts are joined as stored, without zero-padding.
     */
    @Operation(summary = "根据村ID获取12位行政区划", description = "根据村ID获取12位行政区划")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class))),
    })
    @SsoAop
    @GetMapping(path = "district")
    public BaseResponse<Boolean> getDistrictNum(
            @RequestParam("villageId") @NotNull(message = "村编号不能为空") Long villageId) {
        Map map_districts = Optional.ofNullable(clientSv.getDistrictsByVillageId(villageId)).orElse(new HashMap<>());
        if (map_districts.size() <= 0) {
            return BaseResponseUtils.buildFail("区划信息有误");
        }
        String provinceNum = map_districts.get("provinceNum").toString();
        String cityNum = map_districts.get("cityNum").toString();
        String countyNum = map_districts.get("countyNum").toString();
        String townNum = map_districts.get("townNum").toString();
        String villageNum = map_districts.get("villageNum").toString();

        // 生成12位区域码
        Long districtNum = Long.parseLong(provinceNum + cityNum + countyNum + townNum + villageNum);
        // Formats projectNo as lowercase hex, at least two digits: 10 gives "0a" and 255 gives
        // "ff".
        String projectNo = String.format("%02x", this.projectNo);
        log.info(projectNo);
        Map map = new HashMap();
        map.put("districtNum", districtNum);
        map.put("projectNo", projectNo);

        return BaseResponseUtils.buildSuccess(map);
    }

    /**
     * Constructor injection supplies the only ClientSv the endpoints use.
     */
    public ClientCtrl(final ClientSv clientSv) {
        this.clientSv = clientSv;
    }
}
