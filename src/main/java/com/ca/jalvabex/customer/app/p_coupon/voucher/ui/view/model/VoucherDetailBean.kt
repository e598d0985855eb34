package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

import android.content.Context
import android.text.SpannedString

import com.ca.jalvabex.customer.app.p_coupon.common.extension.getPackageCouponName
import com.google.gson.annotations.SerializedName

/**
 * A restaurant's voucher package as the purchase page shows it. Prices are per package, as text.
 */
data class VoucherDetailBean(
    @SerializedName("packageId")
    val packageId: String?,
    @SerializedName("packageTitle")
    val packageTitle: String?,
    @SerializedName("couponFixed")
    val couponFixed: String?,
    @SerializedName("couponQuantity")
    val couponQuantity: String?,
    @SerializedName("couponDiscountInfo")
    val couponDiscountInfo: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("discount")
    val discount: String?,
    @SerializedName("dashPrice")
    val dashPrice: String?,
    @SerializedName("service")
    val service: String?,
    @SerializedName("rule")
    val rule: String?,
    @SerializedName("promotionTag")
    val promotionTag: String?,
    @SerializedName("explainList")
    val explainList: List<String>?,
    @SerializedName("restaurant")
    val restaurant: VoucherRestaurantBean?
) {
    /**
     * "<price><fixed> <package title> × <quantity>", as getPackageCouponName builds it.
     */
    fun getPackageCouponName(context: Context): SpannedString =
        getPackageCouponName(context, packageTitle, couponFixed, couponQuantity)
}
