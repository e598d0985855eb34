package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One coupon of a member's coupon benefit: its value (an amount in [unit], or a rate when
 * [isPercent]), description, use state ([couponType], a MemberBenefitCouponUseStatus type, and
 * [useStatus], its name) and the button that opens [link].
 */
@Parcelize
data class MemberBenefitCouponItemInfo(
    @SerializedName("couponType")
    val couponType: Int = 0,
    @SerializedName("useStatus")
    val useStatus: String?,
    @SerializedName("displayPrice")
    val displayPrice: String?,
    @SerializedName("isPercent")
    val isPercent: Boolean = false,
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("buttonName")
    val buttonName: String?,
    @SerializedName("link")
    val link: String?,
) : Parcelable
