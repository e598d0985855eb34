// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.ScreenCoordinate, a point on the map view in pixels.
package com.mapbox.maps

data class ScreenCoordinate(val x: Double, val y: Double)
