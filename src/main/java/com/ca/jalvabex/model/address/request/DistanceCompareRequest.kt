package com.ca.jalvabex.model.address.request

/**
 * The two points the distance check compares: the address the user searches from and the current
 * location.
 */
data class DistanceCompareRequest(
    val fromLocation: LocationModel?,
    val toLocation: LocationModel?,
)
