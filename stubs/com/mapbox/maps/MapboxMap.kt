// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.MapboxMap, the map's camera and style. Nothing is drawn: the camera is kept
// as set, and screen positions are worked out with the Web Mercator projection over the view's
// size, as the renderer would.
package com.mapbox.maps

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

class MapboxMap internal constructor(private val mapView: MapView) : MapPluginExtensionsDelegate {

    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0

    private var style: Style? = null
    private val pendingStyleCallbacks = ArrayList<(Style) -> Unit>()

    val cameraState: CameraState
        get() = CameraState(center, padding, zoom, bearing, pitch)

    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.padding?.let { padding = it }
        cameraOptions.zoom?.let { zoom = it.coerceIn(MIN_ZOOM, MAX_ZOOM) }
        cameraOptions.bearing?.let { bearing = it }
        cameraOptions.pitch?.let { pitch = it }
        mapView.notifyCameraChanged()
    }

    /** Loads the style at once (there is nothing to download) and hands it to the callback. */
    fun loadStyle(styleUri: String, onStyleLoaded: ((Style) -> Unit)? = null) {
        val loaded = Style(styleUri)
        style = loaded
        val waiting = ArrayList(pendingStyleCallbacks)
        pendingStyleCallbacks.clear()
        waiting.forEach { it(loaded) }
        onStyleLoaded?.invoke(loaded)
    }

    /** The loaded style, or null before loadStyle. */
    val styleOrNull: Style? get() = style

    /** Calls back with the style once it is loaded. */
    fun getStyle(onStyleLoaded: (Style) -> Unit) {
        val loaded = style
        if (loaded != null) onStyleLoaded(loaded) else pendingStyleCallbacks.add(onStyleLoaded)
    }

    /**
     * Offsets from the centre in flat Web Mercator and ignores bearing and pitch, unlike the
     * Mapbox SDK, which rotates and tilts the result. For example, with zoom 0, centre (0, 0) and
     * a 512-pixel-square view, longitude 90 lands at x = 256 + (0.75 − 0.5)·512 = 384.
     */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val scale = worldSize()
        val cx = lngToX(center.longitude()) * scale
        val cy = latToY(center.latitude()) * scale
        val px = lngToX(coordinate.longitude()) * scale
        val py = latToY(coordinate.latitude()) * scale
        return ScreenCoordinate(focusX() + (px - cx), focusY() + (py - cy))
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val scale = worldSize()
        val x = lngToX(center.longitude()) + (pixel.x - focusX()) / scale
        val y = latToY(center.latitude()) + (pixel.y - focusY()) / scale
        return Point.fromLngLat(xToLng(x), yToLat(y))
    }

    /**
     * This moves the camera to the given options and back, so view annotations are laid out twice.
     * Bearing and pitch are ignored, so the box is always axis-aligned. The SDK works the bounds
     * out without touching the camera.
     */
    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val saved = cameraState
        setCamera(camera)
        val width = mapView.width.toDouble()
        val height = mapView.height.toDouble()
        val southwest = coordinateForPixel(ScreenCoordinate(0.0, height))
        val northeast = coordinateForPixel(ScreenCoordinate(width, 0.0))
        setCamera(saved.toCameraOptions())
        return CoordinateBounds(southwest, northeast)
    }

    /** The camera that fits the coordinates inside the view less the padding. */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        padding: EdgeInsets?,
        bearing: Double?,
        pitch: Double?,
    ): CameraOptions {
        val fit = fit(coordinates, padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0), MAX_ZOOM)
        return CameraOptions.Builder()
            .center(fit.first)
            .zoom(fit.second)
            .bearing(bearing ?: this.bearing)
            .pitch(pitch ?: this.pitch)
            .build()
    }

    /** The camera that fits the coordinates; fields set on [camera] are kept. */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        camera: CameraOptions,
        coordinatesPadding: EdgeInsets?,
        maxZoom: Double?,
        offset: ScreenCoordinate?,
    ): CameraOptions {
        // The offset argument is ignored here, whereas the SDK shifts the fitted centre by it.
        val fit = fit(coordinates, coordinatesPadding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0), maxZoom ?: MAX_ZOOM)
        return camera.toBuilder()
            .center(fit.first)
            .zoom(camera.zoom ?: fit.second)
            .padding(camera.padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0))
            .build()
    }

    private fun fit(coordinates: List<Point>, insets: EdgeInsets, maxZoom: Double): Pair<Point, Double> {
        if (coordinates.isEmpty()) return center to zoom
        val minX = coordinates.minOf { lngToX(it.longitude()) }
        val maxX = coordinates.maxOf { lngToX(it.longitude()) }
        val minY = coordinates.minOf { latToY(it.latitude()) }
        val maxY = coordinates.maxOf { latToY(it.latitude()) }
        val width = max(1.0, mapView.width - insets.left - insets.right)
        val height = max(1.0, mapView.height - insets.top - insets.bottom)
        val spanX = maxX - minX
        val spanY = maxY - minY
        val scale = min(
            if (spanX > 0) width / spanX else Double.MAX_VALUE,
            if (spanY > 0) height / spanY else Double.MAX_VALUE,
        )
        val fitZoom = if (scale == Double.MAX_VALUE) maxZoom else log2(scale / TILE_SIZE)
        // The centre of the padded box, moved back to the centre of the whole view.
        val shiftX = (insets.right - insets.left) / 2
        val shiftY = (insets.bottom - insets.top) / 2
        val z = fitZoom.coerceIn(MIN_ZOOM, maxZoom)
        val world = TILE_SIZE * 2.0.pow(z)
        val centerX = (minX + maxX) / 2 + shiftX / world
        val centerY = (minY + maxY) / 2 + shiftY / world
        return Point.fromLngLat(xToLng(centerX), yToLat(centerY)) to z
    }

    private fun worldSize() = TILE_SIZE * 2.0.pow(zoom)
    private fun focusX() = padding.left + (mapView.width - padding.left - padding.right) / 2
    private fun focusY() = padding.top + (mapView.height - padding.top - padding.bottom) / 2

    private companion object {
        const val TILE_SIZE = 512.0
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0

        fun lngToX(lng: Double) = (lng + 180.0) / 360.0
        fun latToY(lat: Double): Double {
            val rad = lat.coerceIn(-85.051128, 85.051128) * PI / 180.0
            return (1.0 - ln(tan(rad) + 1.0 / kotlin.math.cos(rad)) / PI) / 2.0
        }
        fun xToLng(x: Double) = x * 360.0 - 180.0
        fun yToLat(y: Double) = atan(kotlin.math.sinh(PI * (1 - 2 * y))) * 180.0 / PI
    }
}
