package com.ca.jalvabex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Reply of exchanging points for a coupon: the coupon received and the name of its type.
 */
data class PointExchangeCouponResultModel(
    @SerializedName("couponId")
    val couponId: String?,
    @SerializedName("typeName")
    val typeName: String?,
)
