// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions, what a new marker looks
// like and where it is.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImageBitmap: Bitmap? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set
    var iconOffset: List<Double>? = null
        private set

    fun withPoint(point: Point) = apply { this.point = point }
    fun withGeometry(geometry: Point) = apply { this.point = geometry }
    fun withIconImage(iconImage: Bitmap) = apply { this.iconImageBitmap = iconImage }
    fun withIconAnchor(iconAnchor: IconAnchor) = apply { this.iconAnchor = iconAnchor }
    fun withIconOffset(iconOffset: List<Double>) = apply { this.iconOffset = iconOffset }
}
