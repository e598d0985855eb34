/*
 * Each public method passes one fixed event name to a single private helper, which builds a new
 * JSON payload and sends it through the analytics server returned by
 * AnalyticsManager.getGrowingIOServer(). The object keeps no state between calls, so the methods
 * can be called in any order.
 */
package com.ca.jalvabex.customer.app.groupdelivery.track

import ca.jalvabex.android.analytics.AnalyticsManager
import org.json.JSONObject

/**
 * Events of the order list entrances: historical order search and the stores purchased before.
 * Every event sends deviceType 0.
 */
object OrderTrackUtil {
    /**
     * These strings are the event names the analytics side receives, so renaming a constant
     * changes what is reported.
     */
    private const val SEARCH_HISTORICAL_ORDERS_CLICK = "SearchHistoricalOrdersClick" //订单页搜索历史订单入口点击
    private const val SEARCH_HISTORICAL_ORDERS_SEARCH_CLICK = "SearchHistoricalOrdersSearchClick" //历史订单搜索按钮点击
    private const val SEARCH_HISTORICAL_ORDERS_DELETE_CLICK = "SearchHistoricalOrdersDeleteClick" //历史订单搜索记录删除点击
    private const val SEARCH_HISTORICAL_ORDERS_STORE_CLICK = "SearchHistoricalOrdersStoreClick" //历史订单搜索结果店铺点击
    private const val STORES_PURCHASED_CLICK = "StoresPurchasedClick" //订单页买过的店入口点击
    private const val STORES_PURCHASED_STORES_CLICK = "StoresPurchasedStoresClick" //买过的店页店铺点击
    private const val STORES_PURCHASED_GOODS_CLICK = "StoresPurchasedGoodsClick" //买过的店页商品点击

    fun searchHistoricalOrdersClick() = track(SEARCH_HISTORICAL_ORDERS_CLICK)

    fun searchHistoricalOrdersSearchClick() = track(SEARCH_HISTORICAL_ORDERS_SEARCH_CLICK)

    fun searchHistoricalOrdersDeleteClick() = track(SEARCH_HISTORICAL_ORDERS_DELETE_CLICK)

    fun searchHistoricalOrdersStoreClick() = track(SEARCH_HISTORICAL_ORDERS_STORE_CLICK)

    fun storesPurchasedClick() = track(STORES_PURCHASED_CLICK)

    fun storesPurchasedStoresClick() = track(STORES_PURCHASED_STORES_CLICK)

    fun storesPurchasedGoodsClick() = track(STORES_PURCHASED_GOODS_CLICK)

    /**
     * A new JSONObject is built on each call, so no two events share a payload object.
     */
    private fun track(event: String) {
        val json = JSONObject()
        json.put("deviceType", 0)
        AnalyticsManager.getGrowingIOServer().event(event, json)
    }
}
