/*
 * Declares a MapStruct mapper that turns an open or reissue request into a recharge request.
 */
package com.dy.pipIrrSell.activeCard;

import com.dy.pipIrrSell.recharge.DtoRecharge;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;

/**
 * 将开卡/补卡传入对象映射为充值对象
 */
@Mapper(unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface RechargeDtoMapper {

    /**
     * Mappers.getMapper loads the class named after this interface plus "Impl" in the same
     * package, here RechargeDtoMapperImpl.
     */
    RechargeDtoMapper INSTANCT = Mappers.getMapper(RechargeDtoMapper.class);
    /**
     * Each mapping pairs same-named properties, and unmapped targets are ignored.
     */
    @Mappings({
            @Mapping(target = "clientId", source = "clientId"),
            @Mapping(target = "cardNum", source = "cardNum"),
            @Mapping(target = "amount", source = "amount"),
            @Mapping(target = "paymentId", source = "paymentId"),
            @Mapping(target = "remarks", source = "remarks"),
            @Mapping(target = "operator", source = "operator")}
    )
    DtoRecharge po2vo(DtoActiveCard po);
}
