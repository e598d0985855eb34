package com.ca.jalvabex.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The discount reminder at the bottom of the home page (activity or coupon tips): its id and user
 * group, reported with every event, and the coupon pack it offers, replaced once the pack is
 * received.
 */
@Parcelize
data class DiscountReminderModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("userGroup")
    val userGroup: String?,
    @SerializedName("couponDto")
    var couponDto: DiscountReminderCouponDtoModel?,
) : Parcelable
