/*
 * Holds the filter fields of a client search request, mostly optional strings, with Lombok
 * supplying accessors, a builder and both constructors; toString also prints the fields inherited
 * from QueryConditionVo.
 */
package com.dy.pipIrrSell.client;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Schema(name = "农户查询条件")
@Data
@ToString(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class QueryVo extends QueryConditionVo {

    @Schema(description = "片区ID")
    public String blockId;

    @Schema(description = "分水房ID")
    public String divideId;

    @Schema(description = "农户姓名")
    public String name;

    @Schema(description = "农户编号")
    public String clientNum;

    @Schema(description = "农户电话")
    public String phone;

    @Schema(description = "地址")
    public String address;

    @Schema(description = "村ID")
    public String villageId;

    public Long cardNum;
}
