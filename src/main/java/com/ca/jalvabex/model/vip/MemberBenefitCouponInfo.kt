package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A member's coupon benefit: its number and title, the coupons, a note under them, and the label
 * at its right with the link it opens.
 */
@Parcelize
data class MemberBenefitCouponInfo(
    @SerializedName("index")
    val index: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("coupons")
    val coupons: List<MemberBenefitCouponItemInfo?>?,
    @SerializedName("bottomDesc")
    val bottomDesc: String?,
    @SerializedName("rightLabel")
    val rightLabel: String?,
    @SerializedName("link")
    val link: String?,
) : Parcelable
