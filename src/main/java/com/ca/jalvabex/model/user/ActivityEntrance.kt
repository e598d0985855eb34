package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * One benefit entry of the "mine" page: icon, title and tag, the link it opens (after login when
 * [needLogin]) and the tracking value reported with it.
 */
data class ActivityEntrance(
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("needLogin")
    val needLogin: Boolean?,
    @SerializedName("track")
    val track: String?,
)
