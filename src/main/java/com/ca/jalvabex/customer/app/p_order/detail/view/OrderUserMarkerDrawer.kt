/*
 * Draws the user's point as a map view annotation whose image is loaded from location.icon.
 * addMarkerView places it at the location's point, with overlap allowed and selection following
 * isFocusLocation, then reapplies geometry, anchor and selection through updateAfterMarkerLayout.
 * updateMarkerView repeats only that reapplication. weatherInfo is not read.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

import android.view.View

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.widgets.image.ImageLoadView

import com.ca.jalvabex.android.orders.common.ktx.getLocationPoint
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.order.common.LocationInfoBean
import com.ca.jalvabex.customer.app.p_order.common.model.OrderWeatherInfoBean
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions

/**
 * map 上 用户点的气泡
 */

class OrderUserMarkerDrawer(activity: FragmentActivity, mapview: AppcompatMapBoxView) :
    OrderDetailMarkerDrawer(activity, mapview) {

    override fun getMarkerLayout(): Int {
        return R.layout.order_detail_map_user_marker_layer
    }

    override fun updateViews(weatherInfo: OrderWeatherInfoBean?, location: LocationInfoBean) {
        (markerView.findViewById<View>(R.id.user_icon_iv) as ImageLoadView).loadThumbnail(
            activity, location.icon
        )
        // The user marker never takes clicks, unlike the shop marker, whose clickability follows
        // showArrow.
        markerView.isClickable = false
    }

    override fun updateMarkerView(location: LocationInfoBean) {
        updateAfterMarkerLayout {
            updateMarkerAnnotation(location)
        }
    }
    /**
     * 添加用户气泡
     */
    override fun addMarkerView(location: LocationInfoBean) {
        mapview.drawView(
            viewAnnotationManager,
            markerView, viewAnnotationOptions {
                geometry(location.getLocationPoint().toPoint())
                applyVisualAnchor()
                selected(location.isFocusLocation)
                // allowOverlap is set only at creation; updateMarkerAnnotation leaves it out.
                allowOverlap(true)
            })
        updateAfterMarkerLayout {
            updateMarkerAnnotation(location)
        }
    }

    /**
     * 更新用户气泡
     */
    private fun updateMarkerAnnotation(location: LocationInfoBean) {
        mapview.updateViewAnnotation(
            viewAnnotationManager, markerView,
            viewAnnotationOptions {
                geometry(location.getLocationPoint().toPoint())
                applyVisualAnchor()
                selected(location.isFocusLocation)
            })
    }

    private fun ViewAnnotationOptions.Builder.applyVisualAnchor() {
        // This anchors on anchor_view with anchorY 0.5f, whereas the shop marker anchors on
        // label_view with 1f.
        anchorToMarkerTarget(markerView.findViewById(R.id.anchor_view), anchorY = 0.5f)
    }
}
