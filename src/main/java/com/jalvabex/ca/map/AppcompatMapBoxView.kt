package com.jalvabex.ca.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.jalvabex.ca.map.delegate.MapBoxLogoSettingDelegate
import com.jalvabex.ca.map.delegate.MapBoxUserLocationDelegate
import com.jalvabex.ca.map.delegate.MapboxGesturesSettingDelegate
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.jalvabex.ca.map.overlay.OverlayAnnotation
import com.jalvabex.ca.map.setting.CameraSetting
import com.jalvabex.ca.map.setting.GesturesSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.jalvabex.ca.map.setting.UserLocationSetting
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility as LayerVisibility
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.viewport.ViewportPlugin
import com.mapbox.maps.plugin.viewport.viewport
import com.mapbox.maps.viewannotation.ViewAnnotationManager

/**
 * The app's map view: a Mapbox MapView with the style loading, camera, marker, gesture and
 * setting calls the pages use. Settings go through one delegate per Mapbox plugin; the delegates
 * and listeners end when the view's lifecycle owner is destroyed.
 */
class AppcompatMapBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val mapView: MapView = MapView(context)

    @get:JvmName("mapBoxMap")
    val mapBoxMap: MapboxMap
        get() = mapView.mapboxMap

    private val logoDelegate by lazy { MapBoxLogoSettingDelegate(mapView.logo) }
    private val gesturesDelegate by lazy { MapboxGesturesSettingDelegate(mapView.gestures) }
    private val userLocationDelegate by lazy { MapBoxUserLocationDelegate(this, mapView.location) }

    private var isStyleRequested = false
    private val overlayViews = ArrayList<View>()

    private var mapClickListener: OnMapClickListener? = null
    private var mapMoveListener: OnMoveListener? = null
    private var mapScaleListener: OnScaleListener? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            onDestroy()
        }
    }

    init {
        addView(mapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getMapBoxMap(): MapboxMap = mapBoxMap

    /**
     * Loads the style once and calls [onStyleLoaded] when it is ready; later calls only wait for
     * the style already loading (their styleUri is not loaded again). A page that only shows the
     * map passes no [onStyleLoaded].
     */
    fun prepare(styleUri: String = DEFAULT_STYLE_URI, onStyleLoaded: (Style) -> Unit = {}) {
        loadStyleOnce(styleUri)
        mapBoxMap.getStyle(onStyleLoaded)
    }

    /**
     * As [prepare], under the names some pages use: [success] gets the loaded style. The style
     * never fails to load here, so [error] is kept for the callers and not called.
     */
    fun prepare(styleUri: String = DEFAULT_STYLE_URI, success: (Style) -> Unit, error: ((String) -> Unit)? = null) {
        prepare(styleUri, onStyleLoaded = success)
    }

    private fun loadStyleOnce(styleUri: String) {
        if (isStyleRequested) return
        isStyleRequested = true
        mapBoxMap.loadStyle(styleUri)
    }

    /** Calls back with the style once it is loaded. */
    fun getStyle(block: (Style) -> Unit) {
        mapBoxMap.getStyle(block)
    }

    fun setCamera(cameraSetting: CameraSetting) {
        mapBoxMap.setCamera(cameraSetting.toCameraOptions())
    }

    fun easeTo(cameraSetting: CameraSetting, animationOptions: MapAnimationOptions? = null) {
        mapBoxMap.easeTo(cameraSetting.toCameraOptions(), animationOptions)
    }

    /**
     * Moves the camera to fit every location inside the view less [padding], turned to [bearing]
     * degrees when given.
     */
    fun easeCameraBounds(
        locations: List<LatLngCompat>,
        padding: EdgeInsets,
        bearing: Double? = null,
        animationOptions: MapAnimationOptions? = null,
    ) {
        if (locations.isEmpty()) return
        val cameraOptions = mapBoxMap.cameraForCoordinates(locations.map { it.toPoint() }, padding, bearing, null)
        mapBoxMap.easeTo(cameraOptions, animationOptions)
    }

    fun drawMarker(manager: PointAnnotationManager, options: PointAnnotationOptions): PointAnnotation =
        manager.create(options)

    /** Redraws [annotation] after its fields were changed. */
    fun updateMarker(manager: PointAnnotationManager, annotation: PointAnnotation) {
        manager.update(annotation)
    }

    fun drawLine(manager: PolylineAnnotationManager, options: PolylineAnnotationOptions): PolylineAnnotation =
        manager.create(options)

    /** Redraws [annotation] after its fields were changed. */
    fun updateLine(manager: PolylineAnnotationManager, annotation: PolylineAnnotation) {
        manager.update(annotation)
    }

    /** Shows [view] on the map with [options]. */
    fun drawView(viewAnnotationManager: ViewAnnotationManager, view: View, options: ViewAnnotationOptions) {
        viewAnnotationManager.addViewAnnotation(view, options)
    }

    /** Changes the options of a view shown with [drawView]; the fields [options] leaves unset stay as they were. */
    fun updateViewAnnotation(viewAnnotationManager: ViewAnnotationManager, view: View, options: ViewAnnotationOptions) {
        viewAnnotationManager.updateViewAnnotation(view, options)
    }

    fun deleteMarker(manager: PointAnnotationManager, annotation: PointAnnotation) {
        manager.delete(annotation)
    }

    fun deleteAllMarker(manager: PointAnnotationManager) {
        manager.deleteAll()
    }

    /** Shows or hides the style layer [layerId]; an unknown id changes nothing. */
    fun setLayerVisibility(layerId: String, visible: Boolean) {
        val visibility = if (visible) LayerVisibility.VISIBLE else LayerVisibility.NONE
        getStyle { style ->
            when (val layer = style.getLayer(layerId)) {
                is LineLayer -> layer.visibility(visibility)
                is CircleLayer -> layer.visibility(visibility)
                is FillLayer -> layer.visibility(visibility)
                is SymbolLayer -> layer.visibility(visibility)
                else -> Unit
            }
        }
    }

    fun setLogoConfig(logoSetting: LogoSetting) {
        logoDelegate.toSetting(logoSetting)
    }

    fun setGesturesConfig(gesturesSetting: GesturesSetting) {
        gesturesDelegate.toSetting(gesturesSetting)
    }

    fun setUserLocationConfig(userLocationSetting: UserLocationSetting) {
        userLocationDelegate.toSetting(userLocationSetting)
    }

    /** Forwards a permission result to the user-location permission request. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        userLocationDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /** Replaces the tap handler; [block] gets the tapped location and returns whether it consumed the tap. */
    fun setMapClickBlock(block: (LatLngCompat) -> Boolean) {
        mapClickListener?.let { mapView.gestures.removeOnMapClickListener(it) }
        val listener = OnMapClickListener { point -> block(LatLngCompat(point.latitude(), point.longitude())) }
        mapClickListener = listener
        mapView.gestures.addOnMapClickListener(listener)
    }

    /**
     * Replaces the pan handler. onMoving's result says whether it consumed the move (true stops
     * the map from panning); onBegin's and onEnd's results are ignored by the map.
     */
    fun setMapMoveBlock(
        onBegin: (MoveGestureDetector) -> Boolean = { false },
        onMoving: (MoveGestureDetector) -> Boolean = { false },
        onEnd: (MoveGestureDetector) -> Boolean = { false },
    ) {
        mapMoveListener?.let { mapView.gestures.removeOnMoveListener(it) }
        val listener = object : OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
                onBegin(detector)
            }

            override fun onMove(detector: MoveGestureDetector): Boolean = onMoving(detector)

            override fun onMoveEnd(detector: MoveGestureDetector) {
                onEnd(detector)
            }
        }
        mapMoveListener = listener
        mapView.gestures.addOnMoveListener(listener)
    }

    /** [setMapMoveBlock] for the pages that only watch the move and its end. */
    fun setMapMoveBlock(
        onMove: (MoveGestureDetector) -> Boolean,
        onMoveEnd: (MoveGestureDetector) -> Boolean,
    ) {
        setMapMoveBlock(onBegin = { false }, onMoving = onMove, onEnd = onMoveEnd)
    }

    /** [setMapMoveBlock] under the names begin, move and end that some pages use. */
    fun setMapMoveBlock(
        begin: (MoveGestureDetector) -> Boolean,
        move: (MoveGestureDetector) -> Boolean,
        end: (MoveGestureDetector) -> Boolean,
        @Suppress("UNUSED_PARAMETER") tag: Any? = null,
    ) {
        setMapMoveBlock(onBegin = begin, onMoving = move, onEnd = end)
    }

    /** Replaces the pinch-zoom handler. */
    fun setMapScaleBlock(
        onBegin: (StandardScaleGestureDetector) -> Unit,
        onScaling: (StandardScaleGestureDetector) -> Unit,
        onEnd: (StandardScaleGestureDetector) -> Unit,
    ) {
        mapScaleListener?.let { mapView.gestures.removeOnScaleListener(it) }
        val listener = object : OnScaleListener {
            override fun onScaleBegin(detector: StandardScaleGestureDetector) = onBegin(detector)
            override fun onScale(detector: StandardScaleGestureDetector) = onScaling(detector)
            override fun onScaleEnd(detector: StandardScaleGestureDetector) = onEnd(detector)
        }
        mapScaleListener = listener
        mapView.gestures.addOnScaleListener(listener)
    }

    /**
     * Inflates [layoutRes] over the whole map (above the markers) and returns it; [options] says
     * whether it starts visible.
     */
    fun setMapOverlayView(@LayoutRes layoutRes: Int, options: OverlayAnnotation): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, this, false)
        view.visibility = if (options.visible) View.VISIBLE else View.GONE
        addView(view)
        overlayViews.add(view)
        return view
    }

    fun removeOverlayView(view: View) {
        if (overlayViews.remove(view)) removeView(view)
    }

    fun viewAnnotationManager(): ViewAnnotationManager = mapView.viewAnnotationManager

    fun annotationPlugin(): AnnotationPlugin = mapView.annotations

    /** A point annotation manager of [annotationPlugin] drawing into [layerId] / [sourceId], below [belowLayerId] if given. */
    fun createPointAnnotationManager(
        annotationPlugin: AnnotationPlugin,
        layerId: String,
        sourceId: String,
        belowLayerId: String? = null,
    ): PointAnnotationManager =
        annotationPlugin.createPointAnnotationManager(AnnotationConfig(belowLayerId, layerId, sourceId))

    fun locationComponentPlugin(): LocationComponentPlugin = mapView.location

    fun viewPortPlugin(): ViewportPlugin = mapView.viewport

    fun cameraPlugin(): CameraAnimationsPlugin = mapView.camera

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
    }

    /** Ends the setting delegates and listeners and the MapView. */
    fun onDestroy() {
        userLocationDelegate.onDestroy()
        logoDelegate.onDestroy()
        gesturesDelegate.onDestroy()
        mapClickListener?.let { mapView.gestures.removeOnMapClickListener(it) }
        mapMoveListener?.let { mapView.gestures.removeOnMoveListener(it) }
        mapScaleListener?.let { mapView.gestures.removeOnScaleListener(it) }
        mapView.onDestroy()
    }

    private fun CameraSetting.toCameraOptions(): CameraOptions =
        CameraOptions.Builder()
            .center(center?.toPoint())
            .zoom(zoom)
            .padding(padding)
            .bearing(bearing)
            .pitch(pitch)
            .build()

    companion object {
        const val DEFAULT_STYLE_URI = Style.MAPBOX_STREETS
    }
}
