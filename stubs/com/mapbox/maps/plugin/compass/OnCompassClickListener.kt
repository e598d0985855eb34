// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.compass.OnCompassClickListener.
package com.mapbox.maps.plugin.compass

fun interface OnCompassClickListener {
    fun onCompassClick()
}
