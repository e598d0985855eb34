/*
 * Draws one errand address on the map as a view annotation made of a label bubble and a point
 * icon, styled as either pickup or delivery. It plugs into ErrandOrderMarkerDrawer by supplying
 * four things: the layout, the per-type styling, the first placement of markerView, and later
 * moves of it. Both placement calls position the view at the address's latLngCompat. Only the
 * first call also sets the anchor, the vertical offset and overlap.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets.map

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.viewannotation.geometry

class ErrandAddressMarkerDrawer(activity: FragmentActivity, mapview: AppcompatMapBoxView) :
    ErrandOrderMarkerDrawer(activity, mapview) {

    /**
     * Two backgrounds are built once per drawer and reused on every restyle. They differ only in
     * fill color and share the same 14dp corner radius.
     */
    private val pickupBg = shapeDrawable {
        setColor(activity.getCompatColor(R.color.common_color_000000))
        cornerRadius = dp2px(14f)
    }
    private val deliveryBg = shapeDrawable {
        setColor(activity.getCompatColor(R.color.common_color_FF3A51))
        cornerRadius = dp2px(14f)
    }

    override fun getMarkerLayout(): Int {
        return R.layout.errand_order_address_marker_layout
    }

    /**
     * Looks up the label and the point icon inside markerView on each call, then sets text,
     * background and icon by type alone. Where the marker sits is left to addMarkerView and
     * updateMarkerView.
     */
    override fun updateViews(type: ErrandAddressType, addressData: ErrandAddressData) {
        val tv_errand_order_address_marker =
            markerView.findViewById<AppCompatTextView>(R.id.tv_errand_order_address_marker)
        val iv_errand_order_marker_point =
            markerView.findViewById<AppCompatImageView>(R.id.iv_errand_order_marker_point)
        when (type) {
            ErrandAddressType.PICKUP_ADDRESS -> {
                tv_errand_order_address_marker.text =
                    activity.getString(R.string.errand_order_address_marker_pickup)
                tv_errand_order_address_marker.background = pickupBg
                iv_errand_order_marker_point.setImageResource(R.mipmap.ic_errand_order_address_pickup)
            }

            ErrandAddressType.DELIVERY_ADDRESS -> {
                tv_errand_order_address_marker.text =
                    activity.getString(R.string.errand_order_address_marker_delivery)
                tv_errand_order_address_marker.background = deliveryBg
                iv_errand_order_marker_point.setImageResource(R.mipmap.ic_errand_order_address_delivery)
            }
        }
    }

    /**
     * Moves an already drawn marker by passing options that hold only the new geometry. The
     * anchor, offset and overlap settings from addMarkerView are not included here.
     */
    override fun updateMarkerView(addressData: ErrandAddressData) {
        mapview.updateViewAnnotation(
            viewAnnotationManager,
            markerView,
            ViewAnnotationOptions.Builder()
                .geometry(addressData.latLngCompat.toPoint())
                .build()
        )
    }

    /**
     * First placement of the marker. Its bottom edge is anchored at the address point, with a y
     * offset of minus 8dp converted to pixels. allowOverlap lets the marker show even where it
     * collides with other annotations.
     */
    override fun addMarkerView(addressData: ErrandAddressData) {
        mapview.drawView(
            viewAnnotationManager,
            markerView,
            ViewAnnotationOptions.Builder().apply {
                geometry(addressData.latLngCompat.toPoint())
                variableAnchors(listOf(ViewAnnotationAnchorConfig.Builder().apply {
                    anchor(ViewAnnotationAnchor.BOTTOM)
                    offsetY(-dp2px(8).toDouble())
                }.build()))
                allowOverlap(true)
            }.build()
        )
    }
}
