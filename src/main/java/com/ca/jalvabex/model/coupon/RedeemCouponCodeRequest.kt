package com.ca.jalvabex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Body of the redeem-coupon-code request.
 *
 * @param code the code the user typed
 * @param pageFrom the page the code was entered on (the VIP exchange dialog sends 3)
 */
data class RedeemCouponCodeRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("pageFrom")
    val pageFrom: Int,
)
