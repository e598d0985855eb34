package com.ca.jalvabex.customer.app.couponsV2.usecase

import ca.jalvabex.common.base.request.BaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Body of the exchange of a coupon code for a membership card or coupon package: the code the user
 * typed.
 */
data class MemberCouponCodeRequest(
    @SerializedName("code")
    val code: String?
) : BaseRequest()
