package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A member benefit card opening a page: its number, title and subtitle, the partner icons shown in
 * a row, and the label at its right with the link it opens.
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
    val icons: List<String?>?,
    @SerializedName("rightLabel")
    val rightLabel: String?,
    @SerializedName("link")
    val link: String?,
) : Parcelable
