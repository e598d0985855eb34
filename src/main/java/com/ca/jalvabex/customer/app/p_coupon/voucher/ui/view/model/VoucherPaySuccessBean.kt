package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

import android.content.Context
import android.text.SpannedString

import com.ca.jalvabex.customer.app.p_coupon.common.extension.getPackageCouponName
import com.google.gson.annotations.SerializedName

/**
 * The voucher package order after payment: what was bought and the restaurant to go on to.
 */
data class VoucherPaySuccessBean(
    @SerializedName("restaurantId")
    val restaurantId: String?,
    @SerializedName("isSuperMarket")
    val isSuperMarket: Boolean,
    @SerializedName("restaurantInfo")
    val restaurantInfo: String?,
    @SerializedName("packageTitle")
    val packageTitle: String?,
    @SerializedName("couponFixed")
    val couponFixed: String?,
    @SerializedName("couponQuantity")
    val couponQuantity: String?,
    @SerializedName("packageExplain")
    val packageExplain: String?,
    @SerializedName("restaurant")
    val restaurant: VoucherRestaurantBean?
) {
    /**
     * "<price><fixed> <package title> × <quantity>", as getPackageCouponName builds it.
     */
    fun getPackageCouponName(context: Context): SpannedString =
        getPackageCouponName(context, packageTitle, couponFixed, couponQuantity)
}
