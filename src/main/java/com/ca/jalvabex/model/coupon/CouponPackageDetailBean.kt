package com.ca.jalvabex.model.coupon

import com.ca.jalvabex.model.vip.MemberPayButtonInfoBean
import com.google.gson.annotations.SerializedName

/**
 * A coupon package on sale: its title, the coupons it holds, the text and button of buying it, and
 * its type ("1" for a VIP package).
 */
data class CouponPackageDetailBean(
    @SerializedName("packageId")
    val packageId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("packageType")
    val packageType: String?,
    @SerializedName("payDesc")
    val payDesc: String?,
    @SerializedName("couponPackageList")
    val couponPackageList: List<CouponsListDTO>?,
    @SerializedName("payButtonInfo")
    val payButtonInfo: MemberPayButtonInfoBean?,
)

/**
 * A VIP package is drawn in the VIP style.
 */
fun CouponPackageDetailBean.isVipPackage(): Boolean = packageType == "1"
