package com.ca.jalvabex.model.address.request

/**
 * A point as the distance check sends it: latitude and longitude as decimal strings.
 */
data class LocationModel(
    val lat: String?,
    val lng: String?,
)
