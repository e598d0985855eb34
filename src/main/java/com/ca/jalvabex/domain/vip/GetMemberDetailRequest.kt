package com.ca.jalvabex.domain.vip

/**
 * All three fields are nullable and have no defaults, so each must be passed explicitly, even as
 * null.
 */
data class GetMemberDetailRequest(
    val source: String?,
    val primeType: String?,
    val clientPaymentContextParameter: String?
)
