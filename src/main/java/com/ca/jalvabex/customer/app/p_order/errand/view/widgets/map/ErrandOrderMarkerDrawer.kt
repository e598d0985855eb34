package com.ca.jalvabex.customer.app.p_order.errand.view.widgets.map

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.mapbox.maps.viewannotation.ViewAnnotationManager

/**
 * Shows one inflated address marker of the errand map through the map's view annotation manager.
 * The same view is reused for every address drawn: the first draw adds it, later draws move it.
 */
abstract class ErrandOrderMarkerDrawer(
    val activity: FragmentActivity,
    val mapview: AppcompatMapBoxView
) {

    val viewAnnotationManager: ViewAnnotationManager = mapview.viewAnnotationManager()

    /**
     * Inflated during base construction, before subclass fields exist, so getMarkerLayout must
     * not depend on subclass state.
     */
    val markerView: View = LayoutInflater.from(activity).inflate(getMarkerLayout(), null)

    abstract fun getMarkerLayout(): Int

    abstract fun updateViews(type: ErrandAddressType, addressData: ErrandAddressData)

    abstract fun updateMarkerView(addressData: ErrandAddressData)

    abstract fun addMarkerView(addressData: ErrandAddressData)

    /**
     * A null address takes the marker off the map.
     */
    fun onDraw(type: ErrandAddressType, addressData: ErrandAddressData?) {
        if (addressData == null) {
            if (markerView.parent != null) {
                viewAnnotationManager.removeViewAnnotation(markerView)
            }
            return
        }
        updateViews(type, addressData)
        // A view with a parent is already on the map, so it is moved instead of added twice.
        if (markerView.parent != null) {
            updateMarkerView(addressData)
        } else {
            addMarkerView(addressData)
        }
    }
}
