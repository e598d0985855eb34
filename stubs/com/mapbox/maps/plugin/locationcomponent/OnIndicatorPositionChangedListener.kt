// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}
