package com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase

/**
 * The share kinds of the marketing share endpoint; [path] fills its {path} segment.
 */
enum class MarketingRequestPath(val path: String) {
    /** 门店分享 */
    MERCHANT("merchant"),

    /** 商品分享 */
    PRODUCT("product"),

    /** 活动分享 */
    ACTIVITY("activity")
}
