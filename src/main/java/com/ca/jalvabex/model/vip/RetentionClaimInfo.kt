package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The reward a member can still claim at a grade, shown above its benefits.
 */
@Parcelize
data class RetentionClaimInfo(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
) : Parcelable
