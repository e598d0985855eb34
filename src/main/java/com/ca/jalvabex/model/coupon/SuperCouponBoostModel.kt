package com.ca.jalvabex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * The daily boost on the super coupon page.
 *
 * @param boostStatus one of the [BoostStatus] names
 * @param jumpLink page that runs the boost
 */
data class SuperCouponBoostModel(
    @SerializedName("boostStatus")
    val boostStatus: String? = null,
    @SerializedName("jumpLink")
    val jumpLink: String? = null,
) {
    /** The coupon the boost gave, once it is completed. */
    @SerializedName("receivedCoupon")
    var receivedCoupon: Coupon? = null
}
