package com.ca.jalvabex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Reply of buying a coupon package: the pay order the payment page collects and the order's sn.
 */
data class PurchaseCouponPackageBean(
    @SerializedName("payOrderId")
    val payOrderId: String?,
    @SerializedName("sn")
    val sn: String?,
)
