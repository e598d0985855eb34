package com.ca.jalvabex.domain.user.request

/**
 * @property clientSecretKey the payment client's secret key, when the payment SDK has one
 */
data class QueryMineWalletRequest(
    val clientSecretKey: String?
)
