/*
 * Keeps one dot view for the user's location on a Mapbox map, through its view annotation manager.
 * The view is inflated and styled once, as a white circle with a blue dot inside. onDraw adds the
 * view on the first call and afterwards only moves it to the new point. Whether the view has a
 * parent decides which case applies, so the drawer keeps no flag of its own.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.address.R
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry

/**
 * Draws the user's real location on the address map as a dot. The one marker view is added on
 * the first draw and moved on later draws.
 */
class AddressDetailMapMarkerDrawer(
    activity: FragmentActivity,
    private val mapView: AppcompatMapBoxView
) {

    /**
     * The manager is taken once at construction and used for both adding and updating the marker.
     */
    private val viewAnnotationManager: ViewAnnotationManager = mapView.viewAnnotationManager()

    /**
     * The view is inflated with no parent, so onDraw treats it as not yet drawn until the map
     * attaches it.
     */
    private val markerView: View =
        LayoutInflater.from(activity).inflate(R.layout.address_detail_map_location_marker_layout, null)
            .apply {
                background = shapeDrawable {
                    shape = android.graphics.drawable.GradientDrawable.OVAL
                    setColor(activity.getCompatColor(R.color.common_color_FFFFFF))
                }
                findViewById<View>(R.id.v_address_detail_location_marker_dot).background =
                    shapeDrawable {
                        shape = android.graphics.drawable.GradientDrawable.OVAL
                        setColor(activity.getCompatColor(R.color.common_color_28A1F5))
                    }
                // The elevation lifts the dot above the map with a shadow. Because the dot is not
                // clickable, it does not consume taps.
                elevation = dp2px(2f)
                isClickable = false
            }

    fun onDraw(latLngCompat: LatLngCompat) {
        // After the first draw, the update passes only the new geometry.
        if (markerView.parent != null) {
            mapView.updateViewAnnotation(
                viewAnnotationManager,
                markerView,
                ViewAnnotationOptions.Builder()
                    .geometry(latLngCompat.toPoint())
                    .build()
            )
        } else {
            mapView.drawView(
                viewAnnotationManager,
                markerView,
                ViewAnnotationOptions.Builder()
                    .geometry(latLngCompat.toPoint())
                    .apply {
                        // The centre anchor puts the middle of the dot on the coordinate. Allowing
                        // overlap keeps the dot visible when other view annotations cover the same
                        // spot.
                        variableAnchors(listOf(
                            ViewAnnotationAnchorConfig.Builder()
                                .anchor(ViewAnnotationAnchor.CENTER)
                                .build()
                        ))
                        allowOverlap(true)
                    }
                    .build()
            )
        }
    }
}
