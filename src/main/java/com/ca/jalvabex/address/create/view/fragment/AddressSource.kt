package com.ca.jalvabex.address.create.view.fragment

/**
 * Where the address shown on the detail page came from; [source] is sent when it is saved.
 */
enum class AddressSource(val source: String) {
    /** 地图选点 */
    MAP_RESULT("map"),
    /** 关键字搜索 */
    SEARCH_RESULT("search"),
    /** 编辑已有地址 */
    EDIT_RESULT("edit")
}
