package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * One entry of the function card on the "mine" page (coupons, points, ...), from the user service
 * or the bundled default list.
 */
data class FunctionEntrance(
    /** Which function the entry is; the values are those of MineFunctionTypeEnum. */
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon")
    val icon: String?,
    /** Page the entry opens. */
    @SerializedName("link")
    val link: String?,
    /** Number shown on the entry, e.g. how many coupons the user holds. */
    @SerializedName("count")
    val count: String?,
    @SerializedName("desc")
    val desc: String?,
    /** Show the unread dot; a missing value counts as read. */
    @SerializedName("hasUnRead")
    val hasUnRead: Boolean?,
    /** Let the name scroll as a marquee (coupon entry only). */
    @SerializedName("isShowSlide")
    val isShowSlide: Boolean = false,
)
