package com.ca.jalvabex.customer.app.order.usecase.request

/**
 * Result of comparing the user's location with the order address: the warnings to show under the
 * address (too far away, a phone to check, an inaccurate address). A blank message means no
 * warning of that kind.
 */
data class OrderDistanceCompareResponse(
    val distanceMsg: String? = null,
    val phoneMsg: String? = null,
    val addressAccuracyMsg: String? = null
)
