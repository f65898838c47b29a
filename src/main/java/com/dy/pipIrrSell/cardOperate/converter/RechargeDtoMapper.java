/*
 * Declares a MapStruct mapper that turns card-opening input into a recharge request. The INSTANCT
 * constant gives callers the generated implementation. Target properties with no source are
 * ignored instead of reported.
 */
package com.dy.pipIrrSell.cardOperate.converter;

import com.dy.pipIrrSell.cardOperate.dto.DtoActiveCard;
import com.dy.pipIrrSell.recharge.DtoRecharge;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;

/**
 * 充值转换类
 */
@Mapper(unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface RechargeDtoMapper {

    /**
     * Mappers.getMapper loads the class named after this interface plus "Impl", so every caller
     * shares this one RechargeDtoMapperImpl.
     */
    RechargeDtoMapper INSTANCT = Mappers.getMapper(RechargeDtoMapper.class);

    /**
     * 开卡参数转换为充值参数
     * @param po 开卡参数
     * @return 充值参数
     */
    @Mappings({
            // These explicit pairs match names on both sides, and clientId still reaches the
            // target by name matching, as the implementation shows.
            @Mapping(target="cardNum",source = "cardNum"),
            @Mapping(target="amount",source = "amount"),
            @Mapping(target="paymentId",source = "paymentId"),
            @Mapping(target="remarks",source = "remarks"),
            @Mapping(target="operator",source = "operator")
    })
    DtoRecharge po2vo(DtoActiveCard po);
}
