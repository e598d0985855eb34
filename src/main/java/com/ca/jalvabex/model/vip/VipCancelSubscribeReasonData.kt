package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One reason offered when cancelling a membership subscription: its type and text, and on the
 * client whether it is chosen and what the user typed for it.
 */
@Parcelize
data class VipCancelSubscribeReasonData(
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("reasonContent")
    var reasonContent: String? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean = false,
) : Parcelable
