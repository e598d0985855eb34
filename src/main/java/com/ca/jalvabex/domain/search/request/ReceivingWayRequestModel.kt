package com.ca.jalvabex.domain.search.request

/**
 * Where the order is received: the place, its building type and the way chosen so far.
 */
data class ReceivingWayRequestModel(
    val latitude: Double,
    val longitude: Double,
    val buildingType: Int?,
    val receivingWay: String?
)
