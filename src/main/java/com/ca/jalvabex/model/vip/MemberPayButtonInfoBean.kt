package com.ca.jalvabex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * The buy button of the membership card: its text, the saving and the bubble above it.
 */
data class MemberPayButtonInfoBean(
    @SerializedName("title")
    val title: String?,
    /** Saving or struck-through price shown under the title. */
    @SerializedName("dashPrice")
    val dashPrice: String?,
    /** Text of the bubble above the button; none when empty. */
    @SerializedName("popupContent")
    val popupContent: String?,
)
