package com.dy.pipIrrGlobal.pojoBa;

import lombok.Data;

/**
 * 农户（基础信息，仅用于接口文档）
 */
@Data
public class BaClient {
}
