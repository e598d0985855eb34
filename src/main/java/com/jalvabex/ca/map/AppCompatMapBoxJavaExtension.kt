package com.jalvabex.ca.map

import android.view.View
import com.jalvabex.ca.map.model.LatLngCompat

/**
 * The AppcompatMapBoxView extensions for Java callers.
 */
object AppCompatMapBoxJavaExtension {

    /** Shows [view] on the map centred on [location], with the view's own annotation manager. */
    fun drawSingleView(mapView: AppcompatMapBoxView, view: View, location: LatLngCompat) {
        mapView.drawSingleView(mapView.viewAnnotationManager(), view, location)
    }
}
