package com.ca.jalvabex.customer.app.order.usecase.request

/**
 * Which order address to compare the user's location with, and for which restaurant.
 */
data class OrderDistanceCompareRequest(
    val addressId: String?,
    val merchantId: String?
)
