package com.ca.jalvabex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * One filter tag of the member restaurant list: its id, name and icon, and whether it starts
 * selected.
 */
data class MemberRestaurantFilterInfoBean(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @SerializedName("selected")
    val selected: Boolean?,
)
