/*
 * Wraps a possibly null coupon with an enableSelected flag that defaults to false.
 */
package com.ca.jalvabex.customer.app.p_coupon.list.view.widgets

import com.ca.jalvabex.model.coupon.Coupon

data class CouponListItemRuleAndButtonCardModel(
    val data: Coupon?,
    val enableSelected: Boolean = false
) {
}
