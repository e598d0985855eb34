package com.ca.jalvabex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * One tab of the restaurant list on the super coupon page.
 *
 * @param name the tab title
 * @param type the restaurant list type the tab shows, sent with the restaurant list request
 */
data class SuperCouponIndicatorModel(
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String?,
)
