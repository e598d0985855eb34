package com.ca.jalvabex.model.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Result of redeeming a coupon code: the coupons received and the texts of what succeeded and what
 * failed. It is passed to the result page in the intent.
 */
@Parcelize
data class RedeemCouponCodeData(
    @SerializedName("summaryDesc")
    val summaryDesc: String?,
    @SerializedName("couponList")
    val couponList: List<Coupon?>?,
    @SerializedName("failedDesc")
    val failedDesc: String?,
) : Parcelable
