package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * Total value of the user's coupons expiring today, e.g. "5.00", and its currency symbol; a
 * missing currency falls back to the app's price unit.
 */
data class CouponsTodayExpireAmountModel(
    @SerializedName("todayExpireAmount")
    val todayExpireAmount: String?,
    @SerializedName("currency")
    val currency: String?,
)
