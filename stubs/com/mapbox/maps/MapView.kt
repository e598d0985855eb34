// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.MapView, the view that renders the map. Here it is a plain FrameLayout that
// draws nothing: it keeps its MapboxMap (camera and style), its plugins and the view annotations
// added to it (laid out over it at their projected positions), and hands taps to the gestures
// plugin's click listeners.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.mapbox.maps.plugin.viewport.ViewportPlugin
import com.mapbox.maps.viewannotation.ViewAnnotationManager

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val mapboxMap: MapboxMap = MapboxMap(this)

    val viewAnnotationManager: ViewAnnotationManager = ViewAnnotationManager(this)

    internal val gesturesPlugin = GesturesPlugin()
    internal val locationComponentPlugin = LocationComponentPlugin()
    internal val logoPlugin = LogoPlugin()
    internal val compassPlugin = CompassPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()
    internal val attributionPlugin = AttributionPlugin()
    internal val viewportPlugin = ViewportPlugin(this)
    internal val annotationPlugin = AnnotationPlugin(this)
    internal val cameraAnimationsPlugin = CameraAnimationsPlugin()

    private var downX = 0f
    private var downY = 0f

    internal fun notifyCameraChanged() {
        viewAnnotationManager.relayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewAnnotationManager.relayout()
    }

    /** A tap (down and up without moving past the touch slop) goes to the map click listeners. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (Math.abs(event.x - downX) <= slop && Math.abs(event.y - downY) <= slop) {
                    val point = mapboxMap.coordinateForPixel(ScreenCoordinate(event.x.toDouble(), event.y.toDouble()))
                    gesturesPlugin.dispatchClick(point)
                    performClick()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    fun onStart() {}

    fun onStop() {}

    fun onLowMemory() {}

    fun onDestroy() {
        viewAnnotationManager.removeAllViewAnnotations()
        annotationPlugin.cleanup()
    }
}
