package com.ca.jalvabex.coupon.view.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What [PointExchangeCouponDialogFragment] shows for a restaurant's point-exchange coupon:
 * the points it costs, the restaurant, and either a fixed price ([couponPrice] with [currency])
 * or a percentage ([couponPercent]); callers fill exactly one of the two.
 */
@Parcelize
data class PointExchangeCouponDialogUIModel(
    val redeemPoints: Int?,
    val restaurantLogo: String?,
    val restaurantName: String?,
    val currency: String?,
    val couponPrice: String?,
    val couponRules: String?,
    val couponPercent: String?
) : Parcelable
