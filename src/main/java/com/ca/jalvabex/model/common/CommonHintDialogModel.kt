package com.ca.jalvabex.model.common

import com.google.gson.annotations.SerializedName

/**
 * One entry of a bottom hint dialog: a title (html) with an optional icon and struck-through
 * amount, and a text (html) under it.
 */
data class CommonHintDialogModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("originAmount")
    val originAmount: String?,
)
