package com.ca.jalvabex.model.common

import ca.jalvabex.common.ktx.isHttpOrHttpsProtocol
import com.google.gson.annotations.SerializedName

/**
 * A bubble shown over a bottom tab: an image and the page a tap on it opens.
 */
data class HomeTabBubbleBean(
    /** Image of the bubble. */
    @SerializedName("icon")
    val icon: String?,
    /** Page opened when the bubble is tapped; without one a tap does nothing. */
    @SerializedName("link")
    val link: String?,
    /** Show the image in the large bubble instead of the small one. */
    @SerializedName("isBigIcon")
    val isBigIcon: Boolean = false,
) {
    /** The image can be loaded: its address is an http or https URL. */
    val isLegalImage: Boolean
        get() = icon.isHttpOrHttpsProtocol()
}
