package com.ca.jalvabex.customer.app.p_order.detail.view

/**
 * A point of the order map in degrees.
 */
data class MapCoordinate(
    val latitude: Double,
    val longitude: Double
)

/**
 * The point [fraction] of the way from [start] to [target] along a straight line in degrees:
 * 0 gives start, 1 gives target. Used to move the deliverer marker frame by frame.
 */
fun interpolateMapCoordinate(start: MapCoordinate, target: MapCoordinate, fraction: Float): MapCoordinate {
    val f = fraction.coerceIn(0f, 1f).toDouble()
    return MapCoordinate(
        latitude = start.latitude + (target.latitude - start.latitude) * f,
        longitude = start.longitude + (target.longitude - start.longitude) * f
    )
}
