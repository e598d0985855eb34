package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * The gifts received with a completed wallet recharge, and the title (HTML allowed) above them.
 */
data class WalletRechargeSuccessModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("couponList")
    val couponList: List<WalletRechargeGiftMultipleData>?,
) {
    /** In-store points are among the gifts. */
    val isHasInStorePointsGift: Boolean
        get() = couponList?.any { it.type == WalletRechargeGiftCouponEnum.IN_SCORE_CHARGE_BONUS.type } == true
}
