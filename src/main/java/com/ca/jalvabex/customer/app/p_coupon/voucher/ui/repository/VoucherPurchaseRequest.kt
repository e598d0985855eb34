package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository

import ca.jalvabex.common.base.request.BaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Body of a voucher package purchase: the package and how many of it the user buys.
 */
data class VoucherPurchaseRequest(
    @SerializedName("couponPackageId")
    val couponPackageId: String?,
    @SerializedName("quantity")
    val quantity: String?
) : BaseRequest()
