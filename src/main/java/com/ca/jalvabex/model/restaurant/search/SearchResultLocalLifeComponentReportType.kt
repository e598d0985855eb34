/*
 * Each constant carries the type string sent with the event, which here equals the constant's own
 * name.
 */
package com.ca.jalvabex.model.restaurant.search

/**
 * 搜索结果页本地生活组件的上报类型：曝光、点击、点“更多”。
 * 服务端取值树中没有记载，这里按枚举名选定（EXPOSURE -> "EXPOSURE"）。
 */
enum class SearchResultLocalLifeComponentReportType(val type: String) {
    EXPOSURE("EXPOSURE"),
    CLICK("CLICK"),
    MORE("MORE")
}
