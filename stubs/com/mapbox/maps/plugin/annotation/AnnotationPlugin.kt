// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.annotation.AnnotationPlugin, which makes the annotation managers of a
// MapView and ends them with it.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager

class AnnotationPlugin internal constructor(private val mapView: MapView) {

    private val managers = ArrayList<Any>()

    fun createPointAnnotationManager(annotationConfig: AnnotationConfig? = null): PointAnnotationManager =
        PointAnnotationManager(annotationConfig).also { managers.add(it) }

    fun createPolylineAnnotationManager(annotationConfig: AnnotationConfig? = null): PolylineAnnotationManager =
        PolylineAnnotationManager(annotationConfig).also { managers.add(it) }

    internal fun cleanup() {
        managers.forEach {
            when (it) {
                is PointAnnotationManager -> it.deleteAll()
                is PolylineAnnotationManager -> it.deleteAll()
            }
        }
        managers.clear()
    }
}

val MapView.annotations: AnnotationPlugin get() = annotationPlugin
