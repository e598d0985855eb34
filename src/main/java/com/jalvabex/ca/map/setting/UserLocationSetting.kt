package com.jalvabex.ca.map.setting

import com.mapbox.maps.ImageHolder
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.locationcomponent.R

val DEFAULT_LOCATION_PUCK = LocationPuck2D().apply {
    topImage = ImageHolder.from(R.drawable.mapbox_user_icon)
    bearingImage = ImageHolder.from(R.drawable.mapbox_user_bearing_icon)
    shadowImage = ImageHolder.from(R.drawable.mapbox_user_stroke_icon)
    // The puck scales linearly with zoom: 0.6 at zoom 0 up to 1.0 at zoom 20, so 0.8 at zoom 10.
    scaleExpression = interpolate {
        linear()
        zoom()
        stop { literal(0.0); literal(0.6) }
        stop { literal(20.0); literal(1.0) }
    }.toJson()
}
