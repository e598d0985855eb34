package com.ca.jalvabex.coupon.list.traceker

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

/**
 * 优惠券与券包埋点，事件名即上报到 GrowingIO 的事件
 */
object CouponsTrackUtil {

    private const val BUTTON_FROM_COUPON_CLICK = "ButtonFromCouponClick"
    private const val COUPON_CONFIRM_DIALOG_USE_CLICK = "CouponConfirmDialogUseClick"
    private const val COUPON_CONFIRM_DIALOG_NO_USE_CLICK = "CouponConfirmDialogNoUseClick"
    private const val COUPON_PACKAGE_DISPLAY = "CouponPackageDisplay"
    private const val COUPON_PACKAGE_CLICK = "CouponPackageClick"
    private const val COUPON_PACKAGE_DETAIL_VIEW = "CouponPackageDetailView"
    private const val SELECT_UNPAID_COUPON_PACKAGE_COUPON = "SelectUnpaidCouponPackageCoupon"

    /** 我的优惠券列表中券上按钮的点击 */
    fun buttonFromCouponClick(couponType: String?, cardId: String?, kind: Int?) {
        send(
            BUTTON_FROM_COUPON_CLICK,
            mapOf("couponType" to couponType, "cardId" to cardId, "kind" to kind?.toString())
        )
    }

    /** 确认使用弹窗中点击使用 */
    fun couponConfirmDialogUseClick(kind: String?) {
        send(COUPON_CONFIRM_DIALOG_USE_CLICK, mapOf("kind" to kind))
    }

    /** 确认使用弹窗中点击暂不使用 */
    fun couponConfirmDialogNoUseClick(kind: String?) {
        send(COUPON_CONFIRM_DIALOG_NO_USE_CLICK, mapOf("kind" to kind))
    }

    /** 确认订单页券包曝光 */
    fun couponPackageDisplay(restaurantId: String?, packageId: String?) {
        send(COUPON_PACKAGE_DISPLAY, mapOf("restaurantId" to restaurantId, "packageId" to packageId))
    }

    /** 确认订单页券包勾选/取消勾选 */
    fun couponPackageClick(isSelect: Boolean) {
        send(COUPON_PACKAGE_CLICK, mapOf("isSelect" to isSelect.toString()))
    }

    /** 确认订单页券包详情浏览 */
    fun couponPackageDetailView() {
        send(COUPON_PACKAGE_DETAIL_VIEW, null)
    }

    /** 选券页选择未购买券包中的券 */
    fun selectUnpaidCouponPackageCoupon(packageId: String?) {
        send(SELECT_UNPAID_COUPON_PACKAGE_COUPON, mapOf("packageId" to packageId))
    }

    private fun send(eventName: String, params: Map<String, String?>?) {
        AnalyticsManager.getGrowingIOServer().event(
            AnalyticsEvent.create(eventName, params?.mapValues { it.value ?: "" })
        )
    }
}
