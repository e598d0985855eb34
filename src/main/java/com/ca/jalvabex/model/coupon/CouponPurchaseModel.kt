package com.ca.jalvabex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Reply of buying a coupon pack: the pay order the payment page then collects.
 */
data class CouponPurchaseModel(
    @SerializedName("payOrderId")
    val payOrderId: String?,
)
