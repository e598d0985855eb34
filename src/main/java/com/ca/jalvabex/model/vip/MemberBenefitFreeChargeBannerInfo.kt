package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A free-of-charge benefit shown as a banner picture; a tap opens [link], or shows [tips] without
 * one.
 */
@Parcelize
data class MemberBenefitFreeChargeBannerInfo(
    @SerializedName("banner")
    val banner: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("tips")
    val tips: String?,
) : Parcelable
