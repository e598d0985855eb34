/*
 * Reports two redemption clicks, opening the redeem entrance and pressing the redeem button, as
 * GrowingIO events through AnalyticsManager. Each event carries the caller's page source under one
 * shared key.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.track

import ca.jalvabex.android.analytics.AnalyticsManager
import org.json.JSONObject

/**
 *desc : 优惠码兑换相关的埋点数据统计
 */
object RedeemCouponTrack {


    private const val REDEEM_COUPON_ENTRANCE_CLICK = "DiscountCodeRedemptionEntranceIconClick"
    private const val REDEEM_COUPON_BUTTON_CLICK = "RedeemCouponsButtonIconClick"
    /**
     * The same property key is used by both events, so their page sources can be compared
     * directly.
     */
    private const val KEY_PAGE_SOURCE = "pageSource"

    fun sendRedeemCouponEntranceClickTrack(pageSource:String){
        AnalyticsManager.growingIOServer.event(REDEEM_COUPON_ENTRANCE_CLICK, JSONObject().apply {
            put(KEY_PAGE_SOURCE, pageSource)
        })
    }

    fun sendRedeemCouponButtonClickTrack(pageSource: String){
        AnalyticsManager.growingIOServer.event(REDEEM_COUPON_BUTTON_CLICK, JSONObject().apply {
            put(KEY_PAGE_SOURCE, pageSource)
        })
    }

}
