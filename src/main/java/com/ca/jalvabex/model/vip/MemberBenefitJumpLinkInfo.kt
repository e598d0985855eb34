package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A member benefit card opening a page: its number, title and subtitle, the partner icons shown in
 * a row (or one big icon instead), and the label at its right with the link it opens.
 */
@Parcelize
data class MemberBenefitJumpLinkInfo(
    @SerializedName("index")
    val index: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("icons")
    val icons: List<String>?,
    // Shown in place of the icon row when there are no icons.
    @SerializedName("bigIcon")
    val bigIcon: String? = null,
    @SerializedName("rightLabel")
    val rightLabel: String?,
    @SerializedName("link")
    val link: String?,
) : Parcelable
