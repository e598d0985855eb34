package com.ca.jalvabex.customer.app.setting.privacy.model

import com.google.gson.annotations.SerializedName

/**
 * State of one of the user's privacy switches (e.g. personalised recommendation).
 */
data class RecommendSwitchBean(
    @SerializedName("type")
    val type: String?,
    @SerializedName("open")
    val open: Boolean?
)
