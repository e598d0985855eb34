/*
 * Callback contract for coupon taps; invalid-row taps default to no-op.
 */
package com.ca.jalvabex.coupon.list.adapter

import com.ca.jalvabex.model.coupon.Coupon

interface OnCouponItemClickListener {

    fun onItemClick(coupon: Coupon)

    fun onInvalidItemClick() {}
}
