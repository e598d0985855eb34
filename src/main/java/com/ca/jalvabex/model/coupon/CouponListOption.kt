package com.ca.jalvabex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Filter tabs and sort choices of the my-coupons page, as the coupon service returns them.
 */
data class CouponListOption(
    @SerializedName("filterTagOptions")
    val filterTagOptions: List<FilterTagOption>?,
    @SerializedName("sortTypeOptions")
    val sortTypeOptions: List<FilterTagOption>?,
)
