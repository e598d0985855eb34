package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A member benefit card: its number, title and subtitle, big icon, and the label at its right
 * (with the link it opens, when any).
 */
@Parcelize
data class MemberBenefitCommonInfo(
    @SerializedName("index")
    val index: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("bigIcon")
    val bigIcon: String?,
    @SerializedName("rightLabel")
    val rightLabel: String?,
    @SerializedName("link")
    val link: String?,
) : Parcelable
