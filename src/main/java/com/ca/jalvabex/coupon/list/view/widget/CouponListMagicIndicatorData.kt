package com.ca.jalvabex.coupon.list.view.widget

/**
 * One filter tab of my coupons.
 * @param title the tab's text
 * @param filterTag the filterTag the tab's coupon list is queried with
 */
data class CouponListMagicIndicatorData(
    val title: String?,
    val filterTag: String?
) {
    /** The tab is the current one. */
    var isSelected: Boolean = false

    fun isAllFilterTag(): Boolean = filterTag == CouponsFilterTag.DEFAULT.value

    fun isSuperCouponTag(): Boolean = filterTag == CouponsFilterTag.SUPER_COUPON.value
}
