/*
 * Renders a PickUpMarkerBean as a Mapbox view annotation using layout_abnormal_marker, through the
 * hooks PickUpMarkerDrawer exposes. It gives the layout id, writes restaurantMark into the score
 * text, attaches markerView at the bean's point and later moves it. The base class owns markerView
 * and viewAnnotationManager and controls the order in which the hooks are called.
 */
package com.ca.jalvabex.customer.app.p_order.main.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.viewannotation.geometry

class AbnormalMarkerDrawer(activity: FragmentActivity, mapview: AppcompatMapBoxView) : PickUpMarkerDrawer(activity, mapview) {
    override fun getMarkerLayout(): Int = R.layout.layout_abnormal_marker

    override fun updateViews(markerBean: PickUpMarkerBean) {
        markerView.findViewById<TextView>(R.id.abnormal_marker_score)
            .apply {
                text = "${markerBean.restaurantMark}"
                // When the mark is 0 or negative, the score text is emptied and the cutlery image
                // is made visible in its place.
                if (markerBean.restaurantMark <=0.0){
                    text = ""
                    markerView.findViewById<ImageView>(R.id.abnormal_marker_cutlery).visibility = View.VISIBLE
                }
            }
    }

    override fun addMarkerView(markerBean: PickUpMarkerBean) {
        mapview.drawView(
            viewAnnotationManager,
            markerView,
            options = ViewAnnotationOptions.Builder()
                .geometry(markerBean.locationPoint.toPoint())
                .apply {
                    // A list holding only CENTER means the view is always centered on its point.
                    variableAnchors(listOf(
                        ViewAnnotationAnchorConfig.Builder()
                            .anchor(ViewAnnotationAnchor.CENTER)
                            .build()
                    ))
                    // The marker stays visible when it collides with other annotations.
                    allowOverlap(true)
                }
                .build()
        )
    }

    /**
     * Only the geometry is set here, so only the location is sent to the map.
     */
    override fun updateMarkerView(markerBean: PickUpMarkerBean) {
        mapview.updateViewAnnotation(
            viewAnnotationManager,
            markerView,
            options = ViewAnnotationOptions.Builder()
                .geometry(markerBean.locationPoint.toPoint())
                .build()
        )
    }
}
