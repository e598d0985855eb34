package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One benefit in the strip of a grade's benefits: its icon and title, whether the grade has not
 * unlocked it yet, and whether it is new.
 */
@Parcelize
data class MemberBenefitsThumbnailInfo(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("isLocked")
    val isLocked: Boolean = false,
    @SerializedName("isNewBenefit")
    val isNewBenefit: Boolean = false,
) : Parcelable
