package com.ca.jalvabex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * A coupon package offered on the order confirmation page: its title, discount and description,
 * its price (with the struck-through price and a price tip), the coupons it holds, whether it is
 * selected, and its type ("1" for a VIP package).
 */
data class CouponsPackageEntity(
    @SerializedName("packageId")
    val packageId: String?,
    @SerializedName("packageType")
    val packageType: String?,
    @SerializedName("packageTitle")
    val packageTitle: String?,
    @SerializedName("packageDiscount")
    val packageDiscount: String?,
    @SerializedName("packageDes")
    val packageDes: String?,
    @SerializedName("packagePrice")
    val packagePrice: String?,
    @SerializedName("packagePriceTip")
    val packagePriceTip: String?,
    @SerializedName("dashPrice")
    val dashPrice: String?,
    @SerializedName("packageExplain")
    val packageExplain: String?,
    @SerializedName("selected")
    val selected: Boolean?,
    @SerializedName("couponList")
    val couponList: List<CouponsListDTO>?,
) {
    /** Only "1" marks a VIP package. */
    val isVipPackage: Boolean
        get() = packageType == "1"

    /** A missing flag counts as not selected. */
    val isSelected: Boolean
        get() = selected == true
}
