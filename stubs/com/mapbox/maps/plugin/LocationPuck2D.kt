// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.LocationPuck2D, the 2D images of the user-location puck.
package com.mapbox.maps.plugin

import com.mapbox.maps.ImageHolder

sealed class LocationPuck

data class LocationPuck2D(
    var topImage: ImageHolder? = null,
    var bearingImage: ImageHolder? = null,
    var shadowImage: ImageHolder? = null,
    var scaleExpression: String? = null,
    var opacity: Float = 1f,
) : LocationPuck()
