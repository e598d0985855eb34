package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

import com.google.gson.annotations.SerializedName

/**
 * One purchase in the voucher history: the restaurant, the package bought, when, how many and the
 * amount paid.
 */
data class VoucherPurchaseHistoryListBean(
    @SerializedName("restaurantLogo")
    val restaurantLogo: String?,
    @SerializedName("restaurantName")
    val restaurantName: String?,
    @SerializedName("cardTitle")
    val cardTitle: String?,
    @SerializedName("paymentDate")
    val paymentDate: String?,
    @SerializedName("quantity")
    val quantity: String?,
    @SerializedName("payAmount")
    val payAmount: String?
)
