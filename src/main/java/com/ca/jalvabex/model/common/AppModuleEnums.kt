package com.ca.jalvabex.model.common

/**
 * Lookups by string must use value, not the constant name; for example WM carries "TAKEOUT".
 */
enum class AppModuleEnums(val value: String) {
    WM("TAKEOUT"),
    DIAN_PING("MERCHANT_REVIEW"),
    LOCAL_LIFE("LOCAL_SERVICE"),

    // 闪购（优惠）模块 ("Shangou" in its trackers); its server code is not in the tree, "FLASH_SALE" follows the others' form
    FLASH_SALE("FLASH_SALE");
}
