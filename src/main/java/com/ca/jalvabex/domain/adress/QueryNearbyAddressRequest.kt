/*
 * Carries a coordinate for a nearby-address query; both values default to 0.0.
 */
package com.ca.jalvabex.domain.adress

import ca.jalvabex.common.base.request.BaseRequest

data class QueryNearbyAddressRequest constructor(
    val lat: Double = 0.0,
    val lon: Double = 0.0
) : BaseRequest()
