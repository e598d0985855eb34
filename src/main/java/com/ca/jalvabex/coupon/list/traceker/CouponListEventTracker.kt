/*
 * Sends coupon-page analytics events through the GrowingIO server of AnalyticsManager. Each event
 * is keyed by the mark string of its Events entry and carries a JSONObject of optional parameters;
 * callers share one lazily created instance.
 */
package com.ca.jalvabex.coupon.list.traceker

import android.text.TextUtils
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import org.json.JSONObject

class CouponListEventTracker {

    enum class Events(val mark: String) {
        COUPON_PAGE_VIEW("CouponPageView"),
        COUPON_PAGE_ALL_COUPON_RULES_CLICK("CouponPageAllCouponRulesClick"),
        COUPON_NAVIGATION_BAR_CLICK("CouponNavigationBarClick")
    }

    fun sendCouponPageEvent(tab: String?, cardTypeList: String?) {
        val paramsJO = JSONObject()
        // The tab key is always sent, and a null or empty tab becomes "".
        paramsJO.put(TAB, if (tab.isNullOrEmpty()) "" else tab)
        // The cardTypeList key is left out when the value is null or empty, so an empty card-type
        // string from the presenter sends only tab.
        if (!TextUtils.isEmpty(cardTypeList)) {
            paramsJO.put(CARD_TYPE_LIST, cardTypeList)
        }
        AnalyticsManager.getGrowingIOServer()
            .event(Events.COUPON_PAGE_VIEW.mark, paramsJO)
    }

    fun sendCouponPageAllCouponRulesClick() {
        AnalyticsManager.getGrowingIOServer()
            .event(
                AnalyticsEvent.create(
                    Events.COUPON_PAGE_ALL_COUPON_RULES_CLICK.mark,
                    null
                )
            )
    }

    /**
     * Each key is added only when its value is not blank; with both arguments null, an empty
     * object is sent.
     */
    fun couponNavigationBarClick(type: String? = null, order: String? = null) {
        val paramsJO = JSONObject().also {
            if (type?.isNotNullOrEmptyOrBlank() == true) it.put(ORDER_LIST_TYPE, type)
            if (order?.isNotNullOrEmptyOrBlank() == true) it.put(ORDER_LIST_ORDER, order)
        }
        AnalyticsManager.getGrowingIOServer().event(Events.COUPON_NAVIGATION_BAR_CLICK.mark, paramsJO)
    }

    companion object {

        private const val TAB = "tab"

        // 所有优惠券列表数据类型
        private const val CARD_TYPE_LIST = "cardTypeList"

        private const val ORDER_LIST_TYPE = "type"

        private const val ORDER_LIST_ORDER = "order"

        /**
         * The default lazy mode is synchronized, so concurrent first access still creates only one
         * instance.
         */
        val instance: CouponListEventTracker by lazy { CouponListEventTracker() }
    }
}
