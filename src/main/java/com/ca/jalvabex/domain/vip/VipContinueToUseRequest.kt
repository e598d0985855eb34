package com.ca.jalvabex.domain.vip

/**
 * @property source the page where the user chose to keep the membership
 */
data class VipContinueToUseRequest(
    val source: String
)
