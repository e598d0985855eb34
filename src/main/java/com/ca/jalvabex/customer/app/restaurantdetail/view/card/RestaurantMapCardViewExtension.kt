/*
 * Draws a restaurant marker on a map card. When a non-blank distance text exists, it also draws
 * the user's marker, a thin grey line between the two points and a distance bubble at their
 * midpoint, then fits the camera to both points. The annotations and the bubble view are kept in
 * fields, so repeated drawMap calls move the existing objects instead of adding copies. When the
 * distance is blank, the user marker is deleted, the line layer and bubble are hidden, and the
 * camera centers on the restaurant. The managers and icons are created in the constructor, so
 * mapView must already have its map ready.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.utils.ShadowDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.BitmapUtils
import com.jalvabex.ca.map.createPointAnnotationManager
import com.jalvabex.ca.map.createPolylineAnnotationManager
import com.jalvabex.ca.map.drawSingleView
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.angleWithLocation
import com.jalvabex.ca.map.model.centerWithLocation
import com.jalvabex.ca.map.model.toPoint
import com.jalvabex.ca.map.setting.CameraSetting
import com.mapbox.geojson.LineString
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry

/**
 * 商户地图绘制
 */
class RestaurantMapCardViewExtension(val mapView: AppcompatMapBoxView) {

    companion object {
        private const val LINE_LAYER_ID = "line_layer_id"

        private const val LINE_SOURCE_ID = "line_source_id"

        private const val MARKER_LAYER_ID = "marker_layer_id"

        private const val MARKER_SOURCE_ID = "marker_source_id"
    }

    /**
     * The bubble is inflated on the first drawMap call that has a distance. When the distance goes
     * away it is only hidden, never removed, so a later call can reuse it.
     */
    private var distanceView: View? = null

    private val viewAnnotationManager: ViewAnnotationManager = mapView.viewAnnotationManager()

    //线图层
    private val lineAnnotationManager = mapView.createPolylineAnnotationManager(
        LINE_LAYER_ID,
        LINE_SOURCE_ID,
        MARKER_LAYER_ID
    )

    //点图层
    private val markerAnnotationManager = mapView.createPointAnnotationManager(
        MARKER_LAYER_ID,
        MARKER_SOURCE_ID
    )

    /**
     * This is null until the line is first drawn. It is kept while the line layer is hidden, so a
     * later call with a distance reuses it.
     */
    private var linePointAnnotation: PolylineAnnotation? = null

    /**
     * The restaurant marker is never cleared, so after the first successful draw every later call
     * just moves it.
     */
    private var restaurantPointAnnotation: PointAnnotation? = null

    /**
     * This is reset to null when the marker is deleted in the no-distance branch, so the next call
     * that has a distance creates a new marker.
     */
    private var userPointAnnotation: PointAnnotation? = null

    /**
     * If either icon is null, its marker is not created. The null annotation field then makes each
     * later drawMap call try again, and it fails the same way.
     */
    private val restaurantIcon = BitmapUtils.bitmapFromDrawableRes(
        mapView.context,
        R.mipmap.ic_restaurant_location_marker
    )

    private val userIcon = BitmapUtils.bitmapFromDrawableRes(
        mapView.context,
        R.mipmap.ic_user_location_marker
    )

    fun drawMap(data: RestaurantLocationBean) {
        // A missing shop coordinate falls back to 0.0 instead of failing.
        val restaurantLatLon =
            LatLngCompat.fromLngLat(data.shopLat ?: 0.0, data.shopLon ?: 0.0)
        val userLatLon = LatLngCompat.fromLngLat(data.userLat, data.userLon)

        // The angle is passed to easeCameraBounds. The midpoint anchors the distance bubble.
        val angle = restaurantLatLon.angleWithLocation(userLatLon)
        val centerLatLon = userLatLon.centerWithLocation(restaurantLatLon)
        // 更新或添加取餐点
        if (restaurantPointAnnotation != null) {
            restaurantPointAnnotation?.apply {
                point = restaurantLatLon.toPoint()
                mapView.updateMarker(markerAnnotationManager, this)
            }
        } else if (restaurantIcon != null) {
            restaurantPointAnnotation = mapView.drawMarker(
                markerAnnotationManager, PointAnnotationOptions()
                    .withGeometry(restaurantLatLon.toPoint())
                    .withIconImage(restaurantIcon)
            )
        }
        // 取距离描述，为空时不显示距离
        val distance = if (data.getDistanceDesc().isNotNullOrEmptyOrBlank()) {
            data.getDistanceDesc()
        } else {
            null
        }

        if (distance != null) {
            if (userPointAnnotation != null) {
                userPointAnnotation?.apply {
                    point = userLatLon.toPoint()
                    mapView.updateMarker(markerAnnotationManager, this)
                }
            } else if (userIcon != null) {
                userPointAnnotation = mapView.drawMarker(
                    markerAnnotationManager, PointAnnotationOptions()
                        .withGeometry(userLatLon.toPoint())
                        .withIconImage(userIcon)
                )
            }

            //显示"我的位置"与"餐厅"之间的线。
            mapView.setLayerVisibility(LINE_LAYER_ID, true)

            // The no-distance branch hides this layer but keeps the annotation, which is why the
            // layer is made visible just above before the line is moved or created here.
            if (linePointAnnotation != null) {
                linePointAnnotation?.apply {
                    geometry =
                        LineString.fromLngLats(mutableListOf(userLatLon.toPoint(), restaurantLatLon.toPoint()))
                    mapView.updateLine(lineAnnotationManager, this)
                }
            } else {
                linePointAnnotation = mapView.drawLine(
                    lineAnnotationManager, PolylineAnnotationOptions()
                        .withGeometry(
                            LineString.fromLngLats(
                                mutableListOf(
                                    userLatLon.toPoint(),
                                    restaurantLatLon.toPoint()
                                )
                            )
                        )
                        .withLineWidth(1.0)
                        .withLineColor("#CCCCCC")
                )
            }

            // The bubble is inflated once. Later calls update its text, move it to the new
            // anchor and make it visible.
            if (distanceView != null) {
                // This id must match the TextView in the layout inflated by getPickUpMiddleView,
                // or findViewById returns null and setting the text fails.
                distanceView!!.findViewById<TextView>(R.id.tv_bubble_content).text = distance
                mapView.updateViewAnnotation(
                    viewAnnotationManager, distanceView!!, ViewAnnotationOptions.Builder()
                        .geometry(centerLatLon.toPoint())
                        .visible(true)
                        .build()
                )
            } else {
                // This branch runs only on the first call that has a distance. drawSingleView
                // places the new view at the midpoint, and later calls move it through
                // updateViewAnnotation.
                val distanceMarker = getPickUpMiddleView(distance)
                distanceView = distanceMarker
                mapView.drawSingleView(viewAnnotationManager, distanceMarker, centerLatLon)
            }

            // 镜头位移
            mapView.easeCameraBounds(
                listOf(
                    userLatLon,
                    restaurantLatLon
                ), EdgeInsets(50.0, 60.0, 60.0, 60.0), angle
            )
        } else {
            // Only the user marker is deleted. The line and bubble are hidden so they can be shown
            // again, and the restaurant marker stays in place.
            userPointAnnotation?.run {
                mapView.deleteMarker(markerAnnotationManager, this)
                userPointAnnotation = null
            }
            mapView.setLayerVisibility(LINE_LAYER_ID, false)

            distanceView?.run {
                mapView.updateViewAnnotation(
                    viewAnnotationManager,
                    this,
                    ViewAnnotationOptions.Builder()
                        .visible(false)
                        .build()
                )
            }

            //移动视图中心
            mapView.easeTo(
                CameraSetting.build {
                    // In Mapbox, EdgeInsets order is top, left, bottom, right. So 44 is a top
                    // inset, and the restaurant sits in the middle of the area below it, not in
                    // the exact middle of the view.
                    setCenter(restaurantLatLon)
                    setPadding(
                        EdgeInsets(
                            44.0,
                            0.0,
                            0.0,
                            0.0
                        )
                    )
                }
            )
        }
    }
    private fun getPickUpMiddleView(bubbleMessage: String): View {
        val inflater = LayoutInflater.from(mapView.context)
        // The view is inflated with a null parent because it is handed to the map as a view
        // annotation. With no parent, the root's layout_ attributes are not applied.
        val rootView = inflater.inflate(R.layout.layout_pick_up_middle_marker, null)
        val tvBubbleContent: TextView = rootView.findViewById(R.id.tv_bubble_content)
        tvBubbleContent.text = bubbleMessage
        val rlBubbleAddress: RelativeLayout = rootView.findViewById(R.id.rl_bubble_address)
        // The colors come from app resources, and the dp values are converted to pixels with dp2px
        // before they reach ShadowDrawable.
        ShadowDrawable.setShadowDrawable(
            rlBubbleAddress,
            ContextCompat.getColor(mapView.context, R.color.color_FFFFFF),
            12.dp2px(),
            ContextCompat.getColor(mapView.context, R.color.color_33000000),
            4.dp2px(),
            0,
            0
        )
        // The caller keeps this root view in distanceView, so later calls can find
        // tv_bubble_content in it and update the text.
        return rootView
    }
}
