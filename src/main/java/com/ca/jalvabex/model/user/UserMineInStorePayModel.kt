package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * The in-store pay card of the "mine" page: its title, the user's points (HTML allowed), the
 * discount tags, the link it opens, and the text of the guide shown once over it.
 */
data class UserMineInStorePayModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("userPointsInfo")
    val userPointsInfo: String?,
    @SerializedName("discountInfoList")
    val discountInfoList: List<String>?,
    @SerializedName("ftLink")
    val ftLink: String?,
    @SerializedName("guidanceText")
    val guidanceText: String?,
)
