package com.ca.jalvabex.model.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A prompt dialog with a title, its content and two buttons (left, e.g. cancel; right, e.g.
 * confirm); sent by the server (after-sales tips) or built on the client.
 */
@Parcelize
data class CommonPromptDialogModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("leftButton")
    val leftButton: String?,
    @SerializedName("rightButton")
    val rightButton: String?,
) : Parcelable
