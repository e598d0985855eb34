package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One membership right: its icon, number line, title, description and the amount it saves (both
 * HTML allowed).
 */
@Parcelize
data class VipRightsData(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("subheading")
    val subheading: String?,
    @SerializedName("detailTitle")
    val detailTitle: String?,
    @SerializedName("detailDesc")
    val detailDesc: String?,
    @SerializedName("detailAmount")
    val detailAmount: String?,
) : Parcelable
