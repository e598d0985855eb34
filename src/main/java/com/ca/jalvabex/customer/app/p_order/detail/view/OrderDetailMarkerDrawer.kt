package com.ca.jalvabex.customer.app.p_order.detail.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.p_order.common.model.OrderWeatherInfoBean
import com.ca.jalvabex.model.order.common.LocationInfoBean
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.viewannotation.ViewAnnotationManager

/**
 * Shows one marker of the order-detail map (user, shop or deliverer) as a view annotation. The
 * marker view is inflated once and reused: the first draw adds it, later draws update it, and a
 * draw without a location removes it.
 */
abstract class OrderDetailMarkerDrawer(
    @JvmField protected val activity: FragmentActivity,
    @JvmField protected val mapview: AppcompatMapBoxView
) {

    @JvmField
    protected val viewAnnotationManager: ViewAnnotationManager = mapview.viewAnnotationManager()

    /**
     * Inflated during base construction, so getMarkerLayout must not depend on subclass state.
     * The temporary parent only supplies layout params.
     */
    @JvmField
    protected val markerView: View =
        LayoutInflater.from(activity).inflate(getMarkerLayout(), FrameLayout(activity), false)

    private var markerViewClickListener: OnMapMarkerViewClickListener? = null

    init {
        markerView.onNoDoubleClickListener { markerViewClickListener?.onClick() }
    }

    abstract fun getMarkerLayout(): Int

    /** Fills the marker view for this location (texts, icons, visibility, clickability). */
    abstract fun updateViews(weatherInfo: OrderWeatherInfoBean?, location: LocationInfoBean)

    /** Adds the marker view to the map at the location. */
    abstract fun addMarkerView(location: LocationInfoBean)

    /** Moves or re-anchors the marker view already on the map. */
    abstract fun updateMarkerView(location: LocationInfoBean)

    /** Called after the marker view was taken off the map. */
    open fun onMarkerRemoved() {
    }

    fun getMarkerView(): View = markerView

    fun getMapview(): AppcompatMapBoxView = mapview

    fun getViewAnnotationManager(): ViewAnnotationManager = viewAnnotationManager

    fun setOnMarkerViewClickListener(listener: OnMapMarkerViewClickListener?) {
        markerViewClickListener = listener
    }

    /**
     * Draws the marker for [location]; a null location removes a marker already shown.
     */
    fun onDraw(weatherInfo: OrderWeatherInfoBean?, location: LocationInfoBean?) {
        if (location == null) {
            if (viewAnnotationManager.removeViewAnnotation(markerView)) {
                onMarkerRemoved()
            }
            return
        }
        updateViews(weatherInfo, location)
        if (viewAnnotationManager.getViewAnnotationOptions(markerView) != null) {
            updateMarkerView(location)
        } else {
            addMarkerView(location)
        }
    }

    /**
     * Runs [block] once the marker view has its size for the current content: now when it is laid
     * out and no layout is pending, else after its next layout.
     */
    protected fun updateAfterMarkerLayout(block: () -> Unit) {
        markerView.doOnLayout { block() }
    }

    /**
     * Anchors the annotation so that the point [anchorY] of the way down [target] (a child of the
     * marker view), horizontally centred, sits on the map point.
     */
    protected fun ViewAnnotationOptions.Builder.anchorToMarkerTarget(target: View, anchorY: Float) {
        var left = 0f
        var top = 0f
        var current: View? = target
        while (current != null && current !== markerView) {
            left += current.left + current.translationX
            top += current.top + current.translationY
            current = current.parent as? View
        }
        val offset = calculateMarkerAnchorOffset(
            markerWidth = markerView.width,
            markerHeight = markerView.height,
            targetLeft = left,
            targetTop = top,
            targetWidth = target.width,
            targetHeight = target.height,
            targetVerticalFraction = anchorY
        )
        variableAnchors(
            listOf(
                ViewAnnotationAnchorConfig.Builder()
                    .anchor(ViewAnnotationAnchor.BOTTOM)
                    .offsetX(offset.offsetX)
                    .offsetY(offset.offsetY)
                    .build()
            )
        )
    }
}
