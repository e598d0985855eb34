package com.jalvabex.ca.map_launcher

/**
 * A point given to a map app, in degrees.
 */
data class PointLocation(val latitude: Double, val longitude: Double)
