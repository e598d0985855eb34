/*
 * Sends voucher package analytics events, one public function per screen action, each posting its
 * fixed event name through the GrowingIO server from AnalyticsManager. Callers invoke a tracker at
 * the moment the action happens, and nothing is kept between calls.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

/**
 * 代金券包埋点，事件名即上报到 GrowingIO 的事件
 */
object VoucherTrackUtils {

    /**
     * These strings are the reported event names, so changing one changes what is recorded under
     * that action.
     */
    private const val VOUCHER_PACK_LABEL_CLICK = "VoucherPackLabelClick"
    private const val VOUCHER_PACK_COUPON_LIST_SHOW = "VoucherPackCouponListShow"
    private const val VOUCHER_PACK_COUPON_LIST_CLICK = "VoucherPackCouponListClick"
    private const val VOUCHER_PACK_PURCHASE_PAGE_SHOW = "VoucherPackPurchasePageShow"
    private const val VOUCHER_PACK_PURCHASE_PAGE_PAY_CLICK = "VoucherPackPurchasePagePayClick"
    private const val ORDER_CONFIRM_PAGE_VOUCHER_LIST_VIEW = "OrderConfirmPageVoucherListView"
    private const val ACCOUNT_PAGE_VOUCHER_PURCHASE_HISTORY_VIEW = "AccountPageVoucherPurchaseHistoryView"

    /** 门店页代金券包标签点击 */
    fun voucherPackLabelClickTracker() = send(VOUCHER_PACK_LABEL_CLICK)

    /** 门店优惠弹窗中代金券包列表曝光 */
    fun voucherPackCouponListShowTracker() = send(VOUCHER_PACK_COUPON_LIST_SHOW)

    /** 门店优惠弹窗中代金券包列表点击 */
    fun voucherPackCouponListClickTracker() = send(VOUCHER_PACK_COUPON_LIST_CLICK)

    /** 代金券包购买页曝光 */
    fun voucherPackPurchasePageShowTracker() = send(VOUCHER_PACK_PURCHASE_PAGE_SHOW)

    /** 代金券包购买页支付点击 */
    fun voucherPackPurchasePagePayClickTracker() = send(VOUCHER_PACK_PURCHASE_PAGE_PAY_CLICK)

    /** 确认订单页代金券列表浏览 */
    fun orderConfirmPageVoucherListViewTracker() = send(ORDER_CONFIRM_PAGE_VOUCHER_LIST_VIEW)

    /** 我的页代金券购买记录浏览 */
    fun accountPageVoucherPurchaseHistoryViewTracker() = send(ACCOUNT_PAGE_VOUCHER_PURCHASE_HISTORY_VIEW)

    /**
     * Every event carries only its name, because the second argument to AnalyticsEvent.create is
     * null.
     */
    private fun send(eventName: String) {
        AnalyticsManager.getGrowingIOServer().event(AnalyticsEvent.create(eventName, null))
    }
}
