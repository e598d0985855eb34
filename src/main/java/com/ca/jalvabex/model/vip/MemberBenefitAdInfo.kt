package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A member's partner benefit: its number and title and the partner cards.
 */
@Parcelize
data class MemberBenefitAdInfo(
    @SerializedName("index")
    val index: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("benefitCardInfo")
    val benefitCardInfo: MutableList<MemberBenefitAdItemInfo?>?,
) : Parcelable
