package com.ca.jalvabex.coupon.list.view.widget

/**
 * Filter tabs of my coupons known to the app; [value] is the filterTag sent to the coupon list.
 * Other tabs come from the server's filter options as they are.
 */
enum class CouponsFilterTag(val value: String) {
    /** 全部 */
    DEFAULT("ALL"),
    /** 超级券 */
    SUPER_COUPON("SUPER_COUPON")
}
