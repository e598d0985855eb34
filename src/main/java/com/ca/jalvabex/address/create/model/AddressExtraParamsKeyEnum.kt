/*
 * Names each building form field by the tag string its form model carries.
 */
package com.ca.jalvabex.address.create.model

/**
 * 建筑类型表单项，[type] 为表单的 formTag，决定填入保存地址请求的哪个字段
 */
enum class AddressExtraParamsKeyEnum(val type: String) {
    BUILDING_NAME("buildingName"),
    BUILDING_INSIDE("buildingInside"),
    ADDRESS_SUPPLEMENT("addressSupplement"),
    BUZZ_CODE("buzzCode"),
    UNIT_NUMBER("unitNumber")
}
