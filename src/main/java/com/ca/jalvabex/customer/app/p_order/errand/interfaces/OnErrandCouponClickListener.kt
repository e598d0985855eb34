package com.ca.jalvabex.customer.app.p_order.errand.interfaces

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandCouponData

/**
 * A tap on the coupon row of an errand order; coupon is the row's current coupon data.
 */
interface OnErrandCouponClickListener {
    fun onCouponClick(coupon: ErrandCouponData?)
}
