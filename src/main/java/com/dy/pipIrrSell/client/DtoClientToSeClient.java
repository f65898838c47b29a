/*
 * Declares a MapStruct mapping that copies a DtoClient's camel-case fields onto SeClient's
 * lowercase ones. Unmapped targets are ignored, so the ids, numbers and dates that ClientCtrl
 * derives are left for the caller to set. INSTANCT loads the generated implementation through
 * Mappers.getMapper.
 */
package com.dy.pipIrrSell.client;

import com.dy.pipIrrGlobal.pojoSe.SeClient;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;

/**
 * IGNORE keeps unmapped SeClient properties from producing build warnings or errors.
 */
@Mapper(unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface DtoClientToSeClient {
    /**
     * Both add and update in ClientCtrl convert through this single shared instance.
     */
    DtoClientToSeClient INSTANCT = Mappers.getMapper(DtoClientToSeClient.class);

    /**
     * disabled and deleted are excluded on purpose, so add sets them itself and update leaves them
     * unset.
     */
    @Mappings({
            @Mapping(target = "villageid", source = "villageId"),
            @Mapping(target = "blockid", source = "blockId"),
            @Mapping(target = "divideid", source = "divideId"),
            @Mapping(target = "name", source = "name"),
            @Mapping(target = "phone", source = "phone"),
            @Mapping(target = "idcard", source = "idCard"),
            @Mapping(target = "area", source = "area"),
            @Mapping(target = "typeid", source = "typeId"),
            @Mapping(target = "address", source = "address"),
            @Mapping(target = "remarks", source = "remarks"),
            @Mapping(target = "operator", source = "operator"),
            @Mapping(target = "disabled", ignore = true),
            @Mapping(target = "deleted", ignore = true)
    })
    SeClient po2vo(DtoClient p);
}
