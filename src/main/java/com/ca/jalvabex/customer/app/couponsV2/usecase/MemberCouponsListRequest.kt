package com.ca.jalvabex.customer.app.couponsV2.usecase

import ca.jalvabex.common.base.request.BaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Body of the member coupon list query: the membership type whose coupons are listed.
 */
data class MemberCouponsListRequest(
    @SerializedName("primeType")
    val primeType: String?
) : BaseRequest()
