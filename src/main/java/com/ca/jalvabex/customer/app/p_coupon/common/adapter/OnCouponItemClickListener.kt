package com.ca.jalvabex.customer.app.p_coupon.common.adapter

import com.ca.jalvabex.model.coupon.Coupon

/**
 * Callback for a tap on a single coupon row.
 */
interface OnCouponItemClickListener {
    fun onItemClick(coupon: Coupon)

    /** A tap on an invalid-coupons row (MyCouponListAdapter of coupon.list); nothing by default. */
    fun onInvalidItemClick() {}
}
