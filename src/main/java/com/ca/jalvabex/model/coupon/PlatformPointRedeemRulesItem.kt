package com.ca.jalvabex.model.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One rule of redeeming platform points, shown as a titled line in the points explanation.
 */
@Parcelize
data class PlatformPointRedeemRulesItem(
    @SerializedName("title")
    val title: String?,
    @SerializedName("desc")
    val desc: String?,
) : Parcelable
