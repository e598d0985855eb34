package com.ca.jalvabex.customer.app.restaurantdetail.track

import ca.jalvabex.android.analytics.AnalyticsManager
import org.json.JSONObject

/**
 * Events of the restaurant's group purchase (set meals, vouchers, pay in store) page and its
 * entrance on the merchant information page. Every event sends deviceType 0.
 */
object GroupPurchaseTracker {
    private const val GROUP_PURCHASE_ENTRANCE_CLICK = "StoreGroupPurchaseEntranceClick" //商家信息页团购入口点击
    private const val GROUP_PURCHASE_PRODUCT_CLICK = "StoreGroupPurchaseProductClick" //团购商品点击
    private const val GROUP_PURCHASE_BUY_CLICK = "StoreGroupPurchaseBuyClick" //团购商品购买点击
    private const val GROUP_PURCHASE_MERCHANT_CLICK = "StoreGroupPurchaseMerchantClick" //团购页商家点击
    private const val GROUP_PURCHASE_IN_STORE_PAY_CLICK = "StoreGroupPurchaseInStorePayClick" //到店付款点击
    private const val GROUP_PURCHASE_IN_STORE_BANNER_CLICK = "StoreGroupPurchaseInStoreBannerClick" //底部 Banner 点击

    fun sendEntranceClickEvent() = track(GROUP_PURCHASE_ENTRANCE_CLICK)

    /**
     * @param index position of the product in its group
     */
    fun sendProductClickEvent(index: String) = track(GROUP_PURCHASE_PRODUCT_CLICK, index)

    fun sendBuyClickEvent(index: String) = track(GROUP_PURCHASE_BUY_CLICK, index)

    fun sendMerchantClickEvent() = track(GROUP_PURCHASE_MERCHANT_CLICK)

    fun sendInStorePayClickEvent() = track(GROUP_PURCHASE_IN_STORE_PAY_CLICK)

    fun sendInStoreBannerClickEvent() = track(GROUP_PURCHASE_IN_STORE_BANNER_CLICK)

    private fun track(event: String, index: String? = null) {
        val json = JSONObject()
        json.put("deviceType", 0)
        if (index != null) {
            json.put("index", index)
        }
        AnalyticsManager.getGrowingIOServer().event(event, json)
    }
}
