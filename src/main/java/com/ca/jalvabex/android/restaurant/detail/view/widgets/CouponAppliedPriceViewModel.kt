package com.ca.jalvabex.android.restaurant.detail.view.widgets

/**
 * The coupon-applied (estimated) price of a goods: currency unit, price, the text sizes (sp) of
 * the unit and the amount, whether it is drawn in the VIP colour, and the label shown with it
 * (null for the default label).
 */
data class CouponAppliedPriceViewModel @JvmOverloads constructor(
    val printUnit: String?,
    val price: String?,
    val smallTextSize: Int,
    val bigTextSize: Int,
    val isShowVipColor: Boolean? = null,
    val priceTitle: String? = null
) {
    /** The unit, empty when missing. */
    val printUnitCompat: String
        get() = printUnit ?: ""

    /** The amount, empty when missing. */
    val priceCompat: String
        get() = price ?: ""
}
