package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One coupon of a membership's coupon package: its value (a fixed amount, or a rate when
 * [isPercent]), how many, and its rules, one per line.
 */
@Parcelize
data class VipCouponInfoData(
    @SerializedName("fixed")
    val fixed: String?,
    @SerializedName("percent")
    val percent: String?,
    @SerializedName("isPercent")
    val isPercent: Boolean = false,
    @SerializedName("quantity")
    val quantity: String?,
    @SerializedName("rules")
    val rules: List<String?>?,
) : Parcelable
