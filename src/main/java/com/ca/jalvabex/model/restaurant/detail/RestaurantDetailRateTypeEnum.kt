package com.ca.jalvabex.model.restaurant.detail

/**
 * 店铺详情评分的类型（服务端 rateType），决定评分和评价页展示外卖评分还是到店（商户）评价。
 * 服务端取值树中没有记载，这里按枚举名选定，例如 TAKEAWAY -> "TAKEAWAY"；也用作评价子页面的 fragment tag。
 */
enum class RestaurantDetailRateTypeEnum(val type: String) {
    TAKEAWAY("TAKEAWAY"),
    MERCHANT_REVIEWS("MERCHANT_REVIEWS")
}
