package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

/**
 * What the single group-deal cards (DineInProductSinglePackageCouponView,
 * DineInProductSingleVoucherView) show: name, photo URL, usage line, discount [tag], the struck-out
 * [dashPrice], the price as HTML [priceHtml] and, for a voucher, the [originalPrice] it is worth.
 * Blank tag, dashPrice or originalPrice hide their views.
 */
data class DineInProductSingleGroupDiscountViewModel(
    val productName: String? = null,
    val productPhotoUrl: String? = null,
    val productUsage: String? = null,
    val tag: String? = null,
    val dashPrice: String? = null,
    val priceHtml: String? = null,
    val originalPrice: String? = null
)
