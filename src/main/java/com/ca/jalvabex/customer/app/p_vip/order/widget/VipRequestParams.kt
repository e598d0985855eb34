package com.ca.jalvabex.customer.app.p_vip.order.widget

import com.google.gson.annotations.SerializedName

/**
 * The Prime Pass bought with an order: the price configuration, the prime type and the coupon
 * package that comes with it. All empty when no Prime Pass is selected.
 */
data class VipRequestParams(
    @SerializedName("configId")
    val configId: String? = null,
    @SerializedName("primeType")
    val primeType: String? = null,
    @SerializedName("couponPackageId")
    val couponPackageId: String? = null
)
