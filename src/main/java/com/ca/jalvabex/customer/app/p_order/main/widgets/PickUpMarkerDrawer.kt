/*
 * Base class for marker drawers that place one view-annotation marker view on the map. The view is
 * inflated from the subclass layout during construction and reused for every bean. onDraw
 * refreshes its contents, then updates the existing annotation or adds a new one depending on
 * whether the view already has a parent. It then rebinds the click so that it reports the latest
 * bean.
 */
package com.ca.jalvabex.customer.app.p_order.main.widgets

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.mapbox.maps.viewannotation.ViewAnnotationManager

abstract class PickUpMarkerDrawer(val activity: FragmentActivity, val mapview: AppcompatMapBoxView) :
    MarkerDrawer {

    /**
     * Read when a click happens, so setting it after onDraw still takes effect.
     */
    private var mMarkerViewClickListener: OnMapMarkerViewClickListener? = null
    val viewAnnotationManager: ViewAnnotationManager = mapview.viewAnnotationManager()

    fun setOnMarkerViewClickListener(listener: OnMapMarkerViewClickListener?) {
        mMarkerViewClickListener = listener
    }

    abstract fun getMarkerLayout(): Int

    /**
     * This is initialized during base construction, before subclass fields exist.
     * getMarkerLayout must therefore return a value that does not depend on subclass state.
     */
    val markerView: View = createMarkerView()

    abstract fun addMarkerView(markerBean: PickUpMarkerBean)

    abstract fun updateMarkerView(markerBean: PickUpMarkerBean)

    abstract fun updateViews(markerBean: PickUpMarkerBean)

    override fun onDraw(markerBean: PickUpMarkerBean) {
        drawMarkerView(markerBean)
        markerView.onNoDoubleClickListener { mMarkerViewClickListener?.onClick(markerBean) }
    }

    private fun drawMarkerView(markerBean: PickUpMarkerBean) {
        updateViews(markerBean)
        // A parent means the view is already on the map, so it is updated instead of being added a
        // second time.
        if (checkViewIsAttached()) {
            updateMarkerView(markerBean)
        } else {
            addMarkerView(markerBean)
        }
    }

    private fun createMarkerView(): View = LayoutInflater.from(activity).inflate(getMarkerLayout(), null)

    private fun checkViewIsAttached(): Boolean {
        return markerView.parent != null
    }
}
