package com.ca.jalvabex.domain.vip

/**
 * All six fields are nullable and have no defaults, so each must be passed explicitly, even as
 * null. The coupon and card fields go on to the pay-info query.
 */
data class GetMemberDetailRequest(
    val source: String?,
    val primeType: String?,
    val clientPaymentContextParameter: String?,
    val couponId: String?,
    val cardId: String?,
    val cardType: String?
)
