package com.ca.jalvabex.model.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An exclusive discount voucher offered in a popup (after an evaluation, or to keep the user on the
 * order page): the voucher card, its price and currency, its conditions, when the offer expires
 * (millis) and the page it links to.
 */
@Parcelize
data class VoucherDiscountCouponModel(
    @SerializedName("cardId")
    val cardId: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("couponConditions")
    val couponConditions: String?,
    @SerializedName("discountConditions")
    val discountConditions: String?,
    @SerializedName("expireTime")
    val expireTime: Long?,
    @SerializedName("link")
    val link: String?,
) : Parcelable
