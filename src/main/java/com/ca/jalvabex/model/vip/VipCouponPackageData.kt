package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The coupon package a membership brings, and the coupons in it.
 */
@Parcelize
data class VipCouponPackageData(
    @SerializedName("couponPackageId")
    val couponPackageId: String?,
    @SerializedName("couponList")
    val couponList: List<VipCouponInfoData>?,
) : Parcelable
