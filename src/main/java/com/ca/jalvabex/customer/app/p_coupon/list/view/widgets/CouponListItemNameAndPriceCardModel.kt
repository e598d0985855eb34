/*
 * Pairs a coupon with its selected state; enableSelected defaults to false when omitted.
 */
package com.ca.jalvabex.customer.app.p_coupon.list.view.widgets

import com.ca.jalvabex.model.coupon.Coupon

data class CouponListItemNameAndPriceCardModel(
    val data: Coupon,
    val isSelected: Boolean,
    val enableSelected: Boolean = false
) {
}
