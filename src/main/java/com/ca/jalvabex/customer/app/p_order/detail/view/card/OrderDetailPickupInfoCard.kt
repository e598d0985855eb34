/*
 * Shows an order's pickup details: an optional title row, the order number, the restaurant label
 * and address, and a map with a single restaurant marker. createViewBinding inflates the layout
 * into this view. initViews connects the phone and navigation rows to an outside listener.
 * initData fills the views from the bean, or hides the whole card when the bean is null. Once a
 * marker annotation is stored, later data moves that marker instead of drawing another.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.card

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.inflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailPickupInfoCardBean
import com.ca.jalvabex.customer.databinding.OrderDetailPickupInfoCardLayoutBinding
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.jalvabex.ca.map.BitmapUtils
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.setting.CameraSetting
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

import org.jetbrains.anko.sdk27.coroutines.onClick

class OrderDetailPickupInfoCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayout<OrderDetailPickupInfoCardLayoutBinding, OrderDetailPickupInfoCardBean>(
    context, attrs, defStyleAttr
) {
    /**
     * Set only through setOnPickupCardClickListener; while it is null, taps on the phone and
     * navigation rows do nothing.
     */
    private var clickListener: OnPickupCardClickListener? = null

    /**
     * Holds the marker from the first drawMarker call, so later initMapView calls can reposition
     * it rather than stack new markers.
     */
    private var pointAnnotation: PointAnnotation? = null
    /**
     * If this is null, initMapView draws the marker without a custom icon.
     */
    private var markerIcon: Bitmap? = BitmapUtils.bitmapFromDrawableRes(context, R.mipmap.ic_restaurant_marker)

    /**
     * Built on first access in initMapView, from the map view of the inflated binding, with fixed
     * layer and source ids.
     */
    private val pointAnnotationManager by lazy {
        viewBinding.orderDetailMapView.createPointAnnotationManager(
            viewBinding.orderDetailMapView.annotationPlugin(), "order_map_layer", "order_map_source"
        )
    }


    fun setOnPickupCardClickListener(listener: OnPickupCardClickListener) {
        this.clickListener = listener
    }


    override fun createViewBinding() = OrderDetailPickupInfoCardLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        orientation = VERTICAL
        setPadding(dp2px(12), 0, dp2px(12), 0)
        setBackgroundResource(R.drawable.common_widget_white_bg_6dp)

        // The restaurant number reaches the listener only when it is non-blank; a null bean or a
        // null number drops the tap.
        viewBinding.callPhoneLl.onClick {
            viewData?.restaurantMobile?.let {
                if (it.isNotNullOrEmptyOrBlank()) {
                    clickListener?.onCallPhone(it)
                }
            }
        }

        // Uses the same guard on the address before asking the listener to navigate.
        viewBinding.callNavigationLl.onClick {
            viewData?.address?.let {
                if (it.isNotNullOrEmptyOrBlank()) {
                    clickListener?.onCallNavigation(it)
                }
            }
        }

        // Only hides the map; initMapView still draws or moves the marker and the camera.
        if (AuditSwitchManager.getInstance().isHiddenMapView) {
            viewBinding.orderDetailMapView.visibility = GONE
        }
    }

    override fun initData(data: OrderDetailPickupInfoCardBean?) {
        if (data != null) {
            visibility = VISIBLE
            viewBinding.clTitleLayout.visibility = if (data.isShowTitle) VISIBLE else GONE
            viewBinding.titleTv.text = data.title
            viewBinding.snTv.text = data.selfOrder
            viewBinding.label.text = data.restaurantLabel
            viewBinding.value.text = data.address
            initMapView(data)
        } else {
            // A null bean hides the card, and the map keeps its last marker.
            visibility = GONE
        }
    }

    private fun initMapView(data: OrderDetailPickupInfoCardBean) {
        // Reuses the stored annotation by setting its point to the new coordinates and passing it
        // back to the manager.
        if (pointAnnotation != null) {
            viewBinding.orderDetailMapView.updateMarker(pointAnnotationManager, pointAnnotation!!.also {
                it.point = Point.fromLngLat(
                    data.restaurantLng, data.restaurantLat
                )
            })
        } else {
            pointAnnotation = viewBinding.orderDetailMapView.drawMarker(pointAnnotationManager,
                PointAnnotationOptions()
                    .withPoint(Point.fromLngLat(data.restaurantLng, data.restaurantLat))
                    .apply {
                        markerIcon?.let {
                            withIconImage(it)
                        }
                    })
        }
        // Centers on the restaurant with a top inset of 30. Point takes longitude first, while
        // LatLngCompat takes latitude first.
        viewBinding.orderDetailMapView.easeTo(CameraSetting.build {
            setCenter(LatLngCompat(data.restaurantLat, data.restaurantLng))
            setPadding(EdgeInsets(30.0, 0.0, 0.0, 0.0))
        })
    }
}
