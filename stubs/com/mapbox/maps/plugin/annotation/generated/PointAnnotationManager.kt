// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager; markers are kept in a
// list, nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationConfig

class PointAnnotationManager internal constructor(val annotationConfig: AnnotationConfig?) {

    private val list = ArrayList<PointAnnotation>()
    private var nextId = 0L

    val annotations: List<PointAnnotation> get() = ArrayList(list)

    fun create(option: PointAnnotationOptions): PointAnnotation {
        val point = requireNotNull(option.point) { "a point annotation needs a geometry" }
        return PointAnnotation((nextId++).toString(), point, option.iconImageBitmap, option.iconAnchor, option.iconOffset)
            .also { list.add(it) }
    }

    fun update(annotation: PointAnnotation) {
        // The annotation is changed in place; there is no rendered copy to refresh.
    }

    fun delete(annotation: PointAnnotation) {
        list.remove(annotation)
    }

    fun deleteAll() {
        list.clear()
    }

    /** The last-drawn (topmost) marker whose point is [point], or null. */
    fun queryMapForFeatures(point: Point): PointAnnotation? =
        list.lastOrNull { it.point.longitude() == point.longitude() && it.point.latitude() == point.latitude() }
}
