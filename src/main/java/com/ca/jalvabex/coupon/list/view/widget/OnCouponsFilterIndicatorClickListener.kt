package com.ca.jalvabex.coupon.list.view.widget

/**
 * A filter tab of my coupons was clicked.
 */
interface OnCouponsFilterIndicatorClickListener {
    fun onCouponFilterClick(filterData: CouponListMagicIndicatorData?)
}
