package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.VoucherPackagesBean
import com.google.gson.annotations.SerializedName

/**
 * Response of the restaurant voucher query: the vouchers, the voucher packs and the largest
 * discount among them.
 */
data class VoucherCouponsListBean(
    @SerializedName("couponList")
    val couponList: List<Coupon?>? = null,
    @SerializedName("merchantVoucherPackages")
    val merchantVoucherPackages: List<VoucherPackagesBean?>? = null,
    @SerializedName("maxDiscount")
    val maxDiscount: String? = null
)
