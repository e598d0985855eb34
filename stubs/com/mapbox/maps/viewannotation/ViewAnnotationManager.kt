// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.viewannotation.ViewAnnotationManager. Views added here become children of the
// MapView and are placed at their geometry's projected position with their anchor; layer-bound
// annotations are kept but not placed, as no layer is rendered.
package com.mapbox.maps.viewannotation

import android.view.View
import android.widget.FrameLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions

class ViewAnnotationManager internal constructor(private val mapView: MapView) {

    private val annotations = LinkedHashMap<View, ViewAnnotationOptions>()

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        if (annotations.containsKey(view)) return
        annotations[view] = options
        mapView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        view.post { place(view, options) }
    }

    fun updateViewAnnotation(view: View, options: ViewAnnotationOptions): Boolean {
        val current = annotations[view] ?: return false
        val merged = current.toBuilder().also { b ->
            options.annotatedFeature?.let { b.annotatedFeature(it) }
            options.width?.let { b.width(it) }
            options.height?.let { b.height(it) }
            options.allowOverlap?.let { b.allowOverlap(it) }
            options.visible?.let { b.visible(it) }
            options.variableAnchors?.let { b.variableAnchors(it) }
            options.selected?.let { b.selected(it) }
        }.build()
        annotations[view] = merged
        place(view, merged)
        return true
    }

    fun removeViewAnnotation(view: View): Boolean {
        if (annotations.remove(view) == null) return false
        mapView.removeView(view)
        return true
    }

    fun removeAllViewAnnotations() {
        annotations.keys.toList().forEach { mapView.removeView(it) }
        annotations.clear()
    }

    fun getViewAnnotationOptions(view: View): ViewAnnotationOptions? = annotations[view]

    internal fun relayout() {
        annotations.forEach { (view, options) -> place(view, options) }
    }

    private fun place(view: View, options: ViewAnnotationOptions) {
        // Only a Point geometry is placed here; any other geometry hides the view, whereas the SDK
        // can also place an annotation along a line.
        val point = options.annotatedFeature?.geometry as? Point
        if (point == null || options.visible == false) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // Always the first anchor: unlike the SDK, no other listed anchor is tried to avoid
        // overlap, and allowOverlap and selected are never read.
        val anchor = options.variableAnchors?.firstOrNull() ?: ViewAnnotationAnchorConfig.Builder().build()
        val pixel = mapView.mapboxMap.pixelForCoordinate(point)
        val w = options.width ?: view.width.toDouble()
        val h = options.height ?: view.height.toDouble()
        val left = when (anchor.anchor) {
            ViewAnnotationAnchor.LEFT, ViewAnnotationAnchor.TOP_LEFT, ViewAnnotationAnchor.BOTTOM_LEFT -> pixel.x
            ViewAnnotationAnchor.RIGHT, ViewAnnotationAnchor.TOP_RIGHT, ViewAnnotationAnchor.BOTTOM_RIGHT -> pixel.x - w
            else -> pixel.x - w / 2
        }
        val top = when (anchor.anchor) {
            ViewAnnotationAnchor.TOP, ViewAnnotationAnchor.TOP_LEFT, ViewAnnotationAnchor.TOP_RIGHT -> pixel.y
            ViewAnnotationAnchor.BOTTOM, ViewAnnotationAnchor.BOTTOM_LEFT, ViewAnnotationAnchor.BOTTOM_RIGHT -> pixel.y - h
            else -> pixel.y - h / 2
        }
        view.translationX = (left + anchor.offsetX).toFloat()
        view.translationY = (top - anchor.offsetY).toFloat()
    }
}
