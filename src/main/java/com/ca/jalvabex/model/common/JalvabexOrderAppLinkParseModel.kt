package com.ca.jalvabex.model.common

import com.google.gson.annotations.SerializedName

/**
 * What the server makes of an order link opened from outside the app (e.g. a search result): the
 * in-app link to open and the channel the visit is credited to.
 */
data class JalvabexOrderAppLinkParseModel(
    /** In-app link to open; without it the link cannot be handled. */
    @SerializedName("ftLink")
    val ftLink: String?,
    /** Channel the visit came from. */
    @SerializedName("fChannel")
    val fChannel: String?,
    /** Reserve-with-Google token, credited together with [storeId]. */
    @SerializedName("rwgToken")
    val rwgToken: String?,
    @SerializedName("storeId")
    val storeId: String?,
)
