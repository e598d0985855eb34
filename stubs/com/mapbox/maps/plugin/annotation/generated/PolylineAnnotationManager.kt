// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager; lines are kept in a
// list, nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.maps.plugin.annotation.AnnotationConfig

class PolylineAnnotationManager internal constructor(val annotationConfig: AnnotationConfig?) {

    private val list = ArrayList<PolylineAnnotation>()
    private var nextId = 0L

    val annotations: List<PolylineAnnotation> get() = ArrayList(list)

    fun create(option: PolylineAnnotationOptions): PolylineAnnotation {
        val geometry = requireNotNull(option.geometry) { "a polyline annotation needs a geometry" }
        return PolylineAnnotation((nextId++).toString(), geometry, option.lineColor, option.lineWidth)
            .also { list.add(it) }
    }

    fun update(annotation: PolylineAnnotation) {
        // The annotation is changed in place; there is no rendered copy to refresh.
    }

    fun delete(annotation: PolylineAnnotation) {
        list.remove(annotation)
    }

    fun deleteAll() {
        list.clear()
    }
}
