package com.ca.jalvabex.customer.app.p_order.errand.model.request

import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType

/**
 * Asks for the address around a map point, for the pickup or the delivery end, and the id of the
 * address the user is coming from (if any).
 */
data class ErrandNearbyAddressRequest(
    val latitude: Double,
    val longitude: Double,
    val addressType: ErrandAddressType?,
    val fromAddressId: String?
)
