package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One partner card of a member's ad benefit: its icon and the link a tap opens.
 */
@Parcelize
data class MemberBenefitAdItemInfo(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("link")
    val link: String?,
) : Parcelable
