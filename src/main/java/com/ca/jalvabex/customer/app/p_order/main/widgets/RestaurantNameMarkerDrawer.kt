/*
 * Places a restaurant-name marker on the Mapbox map as a view annotation. It uses the markerView,
 * viewAnnotationManager and mapview members inherited from PickUpMarkerDrawer. This subclass
 * chooses the layout, writes the name into it, and adds the annotation or moves it to the bean's
 * location.
 */
package com.ca.jalvabex.customer.app.p_order.main.widgets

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

/**
 * for restaurant name marker
 *   */
class RestaurantNameMarkerDrawer(activity: FragmentActivity, mapview: AppcompatMapBoxView) :
    PickUpMarkerDrawer(activity, mapview) {

    override fun getMarkerLayout(): Int {
        return R.layout.layout_selected_marker
    }

    override fun updateViews(markerBean: PickUpMarkerBean) {
        // Only the name text is written; the score and the bean's other fields are not shown by
        // this marker.
        markerView.findViewById<TextView>(R.id.selected_marker_restaurant_name).text =
            markerBean.restaurantName
    }

    override fun updateMarkerView(markerBean: PickUpMarkerBean) {
        mapview.updateViewAnnotation(viewAnnotationManager, markerView, options = ViewAnnotationOptions.Builder()
            .geometry(markerBean.locationPoint.toPoint())
            .build())
    }

    override fun addMarkerView(markerBean: PickUpMarkerBean) {
        // The first placement centers the view on the point and lets it overlap other annotations,
        // while updateMarkerView later passes only the new geometry.
        mapview.drawView(viewAnnotationManager, markerView,
            options = ViewAnnotationOptions.Builder()
                .geometry(markerBean.locationPoint.toPoint())
                .variableAnchors(
                    listOf(
                        ViewAnnotationAnchorConfig.Builder()
                            .anchor(ViewAnnotationAnchor.CENTER)
                            .build()
                    )
                )
                .allowOverlap(true)
                .build()
        )
    }

}
