package com.ca.jalvabex.customer.app.market.track

import ca.jalvabex.android.analytics.AnalyticsManager
import org.json.JSONObject

/**
 * Base parameters of every market (supermarket restaurant) GIO event: the cart's shipping type.
 */
fun createMarketGioBaseJson(shippingType: Int): JSONObject {
    return JSONObject().apply {
        put("shippingType", shippingType.toString())
    }
}

/**
 * How a market landing page was entered; sent with the landing page's add-to-cart clicks.
 */
enum class MarketEnterLandingType(val type: String) {
    LANDING("landing")
}

/**
 * Which part of the market coupon list was clicked.
 */
enum class MarketCouponClickType(val type: String) {
    MORE("more")
}

/**
 * 超市店铺首页埋点
 */
object MarketRestHomeTrack {

    /** A tab of the market switch bar (home, all goods, reviews) was clicked; [tag] names it. */
    fun marketSwitchBarClick(tag: String, shippingType: Int) {
        AnalyticsManager.getGrowingIOServer().event(
            "MarketSwitchBarClick",
            createMarketGioBaseJson(shippingType).put("tab", tag)
        )
    }

    /** The coupon list was clicked, on the part named by [clickType] ([MarketCouponClickType]). */
    fun marketCouponListClick(clickType: String, shippingType: Int) {
        AnalyticsManager.getGrowingIOServer().event(
            "MarketCouponListClick",
            createMarketGioBaseJson(shippingType).put("clickType", clickType)
        )
    }

    /** Goods were added to the cart from a landing page entered by [enterType]. */
    fun landingPageAddClick(enterType: String?, shippingType: Int) {
        AnalyticsManager.getGrowingIOServer().event(
            "MarketLandingAddClick",
            createMarketGioBaseJson(shippingType).put("enterType", enterType ?: "")
        )
    }
}
