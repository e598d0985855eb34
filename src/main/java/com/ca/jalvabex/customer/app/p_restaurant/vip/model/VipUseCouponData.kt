/*
 * Parcelable record of a coupon applied to a VIP purchase, with its reduction amount and the VIP
 * card it was used with.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.model

import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class VipUseCouponData(
    val title: String?,
    val reductionAmount: String?,
    val couponId: String?,
    val cardId: String?, //使用的vip卡ID
    val cardType: String?,//使用的vip卡type

) : Parcelable {

    /**
     * Not written to the Parcel, so an instance rebuilt from one starts again at false.
     */
    @IgnoredOnParcel
    var notUseDiscount: Boolean? = false
}
