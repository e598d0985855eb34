package com.ca.jalvabex.model.restaurant.detail

/**
 * 商品图片角标的 tagType，与服务端下发的字符串比较。
 * 取值树中没有记载，按 GoodTagsStyle 的写法选定（FAN_DEALS -> "FanDeals"）。
 */
enum class GoodPhotoTagStyle(val type: String) {
    FAN_DEALS("FanDeals")
}
