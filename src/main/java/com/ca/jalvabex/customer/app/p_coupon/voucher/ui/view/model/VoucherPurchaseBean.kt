package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a voucher package purchase: the payment order to pay and the order's sn.
 */
data class VoucherPurchaseBean(
    @SerializedName("payOrderId")
    val payOrderId: String?,
    @SerializedName("sn")
    val sn: String?
)
