package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The coupon row of an errand order: the coupon in use (id and type, sent back when choosing
 * another), its discount line, and how many coupons could be used.
 */
@Parcelize
data class ErrandCouponData(
    val couponId: String?,
    val typeName: String?,
    val couponPriceDesc: String?,
    val canUseCount: Int?
) : Parcelable {

    /** Usable coupons; a missing count is 0. */
    val canUseCountCompat: Int
        get() = canUseCount ?: 0
}
