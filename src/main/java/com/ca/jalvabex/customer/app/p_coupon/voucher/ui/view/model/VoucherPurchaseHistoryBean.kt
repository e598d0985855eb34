package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's voucher package purchases.
 */
data class VoucherPurchaseHistoryBean(
    @SerializedName("rows")
    val rows: List<VoucherPurchaseHistoryListBean?>?,
    @SerializedName("hasNext")
    val hasNext: Boolean?
)
