package com.ca.jalvabex.coupon.code.tracker

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

/**
 * 兑换码兑换优惠券的埋点
 */
object RedeemCouponTrack {

    private const val REDEEM_COUPON_ENTRANCE_CLICK = "RedeemCouponEntranceClick"
    private const val REDEEM_COUPON_BUTTON_CLICK = "RedeemCouponButtonClick"
    private const val KEY_PAGE_FROM = "pageFrom"

    /**
     * 兑换入口点击
     * @param pageFrom 入口所在页面：1 选券页，2 我的优惠券，3 会员选券页
     */
    fun sendRedeemCouponEntranceClickTrack(pageFrom: String) {
        AnalyticsManager.getGrowingIOServer().event(
            AnalyticsEvent.create(REDEEM_COUPON_ENTRANCE_CLICK, mapOf(KEY_PAGE_FROM to pageFrom))
        )
    }

    /**
     * 兑换按钮点击，pageFrom 同入口
     */
    fun sendRedeemCouponButtonClickTrack(pageFrom: String) {
        AnalyticsManager.getGrowingIOServer().event(
            AnalyticsEvent.create(REDEEM_COUPON_BUTTON_CLICK, mapOf(KEY_PAGE_FROM to pageFrom))
        )
    }
}
