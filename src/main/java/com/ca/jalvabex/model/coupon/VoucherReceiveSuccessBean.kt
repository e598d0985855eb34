package com.ca.jalvabex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Result of receiving a voucher's exclusive discount: the coupon now held and the name of its type.
 */
data class VoucherReceiveSuccessBean(
    @SerializedName("couponId")
    val couponId: String?,
    @SerializedName("typeName")
    val typeName: String?,
)
