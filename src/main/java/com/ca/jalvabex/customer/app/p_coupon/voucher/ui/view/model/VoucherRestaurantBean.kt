package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

import com.google.gson.annotations.SerializedName

/**
 * The restaurant a voucher package belongs to, as the voucher detail and pay-success answers
 * carry it.
 */
data class VoucherRestaurantBean(
    @SerializedName("name")
    val name: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("distance")
    val distance: String?,
    @SerializedName("rTraceId")
    val rTraceId: String?
)
