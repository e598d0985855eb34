package com.ca.jalvabex.customer.app.p_order.errand.model.request

/**
 * Asks for the address around a map point, for the type the page is on (the errand type's code),
 * and the id of the address the user is coming from (if any).
 */
data class ErrandNearbyAddressRequest(
    val latitude: Double,
    val longitude: Double,
    val addressType: String?,
    val fromAddressId: String?
)
