package com.jalvabex.ca.map

import android.view.View
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions

/** A point annotation manager drawing into [layerId] / [sourceId]. */
fun AppcompatMapBoxView.createPointAnnotationManager(
    layerId: String,
    sourceId: String,
    belowLayerId: String? = null,
): PointAnnotationManager = createPointAnnotationManager(annotationPlugin(), layerId, sourceId, belowLayerId)

/** A polyline annotation manager drawing into [layerId] / [sourceId], below [belowLayerId] if given. */
fun AppcompatMapBoxView.createPolylineAnnotationManager(
    layerId: String,
    sourceId: String,
    belowLayerId: String? = null,
): PolylineAnnotationManager =
    annotationPlugin().createPolylineAnnotationManager(AnnotationConfig(belowLayerId, layerId, sourceId))

/**
 * Shows [view] on the map, centred on [location]; a view already shown is moved there instead of
 * added again.
 */
fun AppcompatMapBoxView.drawSingleView(
    viewAnnotationManager: ViewAnnotationManager,
    view: View,
    location: LatLngCompat,
) {
    val options = viewAnnotationOptions {
        geometry(location.toPoint())
        variableAnchors(listOf(ViewAnnotationAnchorConfig.Builder().anchor(ViewAnnotationAnchor.CENTER).build()))
        allowOverlap(true)
    }
    if (viewAnnotationManager.getViewAnnotationOptions(view) != null) {
        viewAnnotationManager.updateViewAnnotation(view, options)
    } else {
        viewAnnotationManager.addViewAnnotation(view, options)
    }
}
