package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A free-of-charge benefit listing the goods it covers; "all" opens [link], or shows [tips] without
 * one.
 */
@Parcelize
data class MemberBenefitFreeChargeGoodsInfo(
    @SerializedName("freeGoods")
    val freeGoods: List<MemberBenefitGoodInfo?>?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("tips")
    val tips: String?,
) : Parcelable
