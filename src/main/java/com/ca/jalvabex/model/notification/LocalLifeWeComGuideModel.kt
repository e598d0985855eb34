package com.ca.jalvabex.model.notification

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The guide inviting the user to the local-life WeCom group, handed to the guide dialog: its
 * title and text, the button's text and the link the button opens. The JSON names are this app's
 * reading of the guide; the server's are not recorded in the app.
 */
@Parcelize
class LocalLifeWeComGuideModel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("buttonText") val buttonText: String? = null,
    @SerializedName("link") val link: String? = null
) : Parcelable
