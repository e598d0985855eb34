// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.annotation.generated.PointAnnotation, a marker kept by its manager.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

class PointAnnotation internal constructor(
    val id: String,
    var point: Point,
    var iconImageBitmap: Bitmap?,
    var iconAnchor: IconAnchor?,
    var iconOffset: List<Double>?,
) {
    var isSelected: Boolean = false

    /** The same as [point]. */
    var geometry: Point
        get() = point
        set(value) {
            point = value
        }
}
