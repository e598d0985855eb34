package com.ca.jalvabex.domain.logic.route

/**
 * Extra data that travels with a link through the interceptors to the route caller: the shipping
 * type the link is opened with, the app id of an external app that sent it, and the request code
 * when the caller waits for a result.
 */
data class RouteExternalBundle(
    val type: Int = 1,
    val externalAppId: String? = null,
    val requestCode: Int? = null
) {
    /**
     * The shipping type ([type]) under the name the routes read it by.
     */
    val shippingType: Int
        get() = type
}
