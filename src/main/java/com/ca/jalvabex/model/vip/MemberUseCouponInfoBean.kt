package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The coupon applied to a membership purchase and what it takes off.
 */
@Parcelize
data class MemberUseCouponInfoBean(
    @SerializedName("couponId")
    val couponId: String?,
    @SerializedName("cardId")
    val cardId: String?,
    @SerializedName("cardType")
    val cardType: String?,
    /** The user chose to buy without a coupon. */
    @SerializedName("notUseDiscount")
    val notUseDiscount: Boolean?,
    /** Coupon name, shown on the coupon row. */
    @SerializedName("title")
    val title: String?,
    /** Amount the coupon takes off, as shown. */
    @SerializedName("reductionAmount")
    val reductionAmount: String?,
    /** Show a countdown to [endTime]. */
    @SerializedName("isShowEndTime")
    val isShowEndTime: Boolean?,
    /** When the coupon offer ends, in epoch milliseconds. */
    @SerializedName("endTime")
    val endTime: Long?,
) : Parcelable
