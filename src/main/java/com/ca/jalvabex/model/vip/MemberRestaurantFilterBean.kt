package com.ca.jalvabex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * The filters of the member restaurant list, the link of its rules, and whether the page shows the
 * cashback header.
 */
data class MemberRestaurantFilterBean(
    @SerializedName("tags")
    val tags: List<MemberRestaurantFilterInfoBean?>?,
    @SerializedName("ruleUrl")
    val ruleUrl: String?,
    @SerializedName("isShowCashback")
    val isShowCashback: Boolean?,
)
