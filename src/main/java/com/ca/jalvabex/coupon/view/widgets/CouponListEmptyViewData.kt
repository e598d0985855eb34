package com.ca.jalvabex.coupon.view.widgets

/**
 * What the empty coupon list shows: showMode is CouponListEmptyView.DEFAULT or INVITE_FRIENDS, and
 * isShowInvalidItem shows the row that leads to the invalid coupons.
 */
data class CouponListEmptyViewData(
    val showMode: Int = CouponListEmptyView.DEFAULT,
    val isShowInvalidItem: Boolean = false
)
