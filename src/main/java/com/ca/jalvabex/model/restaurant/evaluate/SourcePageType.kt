/*
 * Names the source page sent when asking for recommended or paired products.
 */
package com.ca.jalvabex.model.restaurant.evaluate

/**
 * 请求推荐/搭配商品时告诉服务端的来源页面。
 * 服务端取值树中没有记载，这里按枚举名选定（REVIEW -> "REVIEW"）。
 */
enum class SourcePageType(val type: String) {
    REVIEW("REVIEW")
}
