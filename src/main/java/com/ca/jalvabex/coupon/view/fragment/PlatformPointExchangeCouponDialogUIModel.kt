package com.ca.jalvabex.coupon.view.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What [PlatformPointExchangeCouponDialogFragment] shows for a platform-point exchange coupon.
 * [couponPrice] and [couponPercent] are filled one at a time; [couponType] is 1 for a
 * platform-point (super) coupon and 0 otherwise.
 */
@Parcelize
data class PlatformPointExchangeCouponDialogUIModel(
    val redeemPoints: Int?,
    val currency: String?,
    val couponPrice: String?,
    val couponRules: String?,
    val couponPercent: String?,
    val couponType: Int
) : Parcelable {

    val isSupperCoupon: Boolean
        get() = couponType == 1
}
