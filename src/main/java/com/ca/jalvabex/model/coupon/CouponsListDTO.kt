package com.ca.jalvabex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * One coupon of a coupon package: its value as shown (an amount, or a rate when [isPercent]), how
 * many the package holds, and its rules, one per line.
 */
data class CouponsListDTO(
    @SerializedName("displayPrice")
    val displayPrice: String?,
    @SerializedName("isPercent")
    val isPercent: Boolean = false,
    @SerializedName("num")
    val num: Int?,
    @SerializedName("rules")
    val rules: List<String?>?,
)
