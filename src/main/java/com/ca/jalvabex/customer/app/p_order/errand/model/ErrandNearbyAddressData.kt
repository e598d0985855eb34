package com.ca.jalvabex.customer.app.p_order.errand.model

/**
 * The address found around a map point on the errand landing page: the located address, a
 * nearby saved address to recommend, and the text of the bubble over the map pin.
 */
data class ErrandNearbyAddressData(
    val geoAddress: ErrandAddressData?,
    val recommendedAddress: ErrandAddressData?,
    val popupInfo: ErrandAddressPopupInfo?
)

/** Text of the bubble over the map pin. */
data class ErrandAddressPopupInfo(
    val content: String?
)
