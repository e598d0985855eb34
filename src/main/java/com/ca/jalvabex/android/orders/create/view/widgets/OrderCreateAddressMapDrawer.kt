/*
 * Shows a single delivery-address marker on a Mapbox-based map: a point-annotation icon plus a
 * bubble view showing the address name, both placed at the same point. The first call to
 * drawAndUpdateMarker creates both. Later calls move and relabel them in place instead of adding
 * new ones. removeMapMarker only hides the bubble and the point layer, so updateMapMaker can show
 * them again. The annotation managers and the icon bitmap are created lazily on first use.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.common.cache.ApplicationMemory
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.createPointAnnotationManager
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.jalvabex.ca.map.setting.CameraSetting
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry

class OrderCreateAddressMapDrawer(private val mapView: AppcompatMapBoxView) {

    /**
     * Decoded once, on the first draw; null only if the drawable resource cannot be resolved.
     */
    private val markerIcon: Bitmap? by lazy {
        mapView.context.getBitmapFromDrawable(R.drawable.order_create_address_map_marker_img)
    }

    /**
     * The manager is bound to LAYER_ID, and that layer id is what updateMapMaker and
     * removeMapMarker toggle with setLayerVisibility.
     */
    private val pointAnnotationManager: PointAnnotationManager by lazy {
        mapView.createPointAnnotationManager(
            LAYER_ID, "delivery_address_source"
        )
    }

    private val viewAnnotationManager: ViewAnnotationManager by lazy { mapView.viewAnnotationManager() }

    /**
     * Set by the first drawMapMarker and never cleared, so drawAndUpdateMarker uses it to choose
     * between drawing and updating.
     */
    private var markerAnnotation: PointAnnotation? = null

    /**
     * One bubble view is kept and reused, so hiding and updating never create a second view
     * annotation.
     */
    private var markerView: OrderCreateAddressMapBubbleView? = null


    fun setMapCamera(
        centerPoint: LatLngCompat
    ) {
        mapView.setCamera(CameraSetting.build {
            // Uses the hot-config zoom when both the config and its field are non-null; otherwise
            // it falls back to 17.0.
            zoom = ApplicationMemory.getInstance().hotConfigData?.createAddressMapZoom?.toDouble()
                ?: 17.0
            center = centerPoint
            // Only the top inset is set (69dp), so the camera focus sits about 34.5dp below the
            // view's geometric center.
            padding = EdgeInsets(dp2px(69).toDouble(), 0.0, 0.0, 0.0)
        })
    }

    private fun Context.getBitmapFromDrawable(drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(this, drawableId) ?: return null
        // A BitmapDrawable hands back its own bitmap. Any other drawable, such as a vector, is
        // rasterized at its intrinsic size.
        return if (drawable is BitmapDrawable) drawable.bitmap else {
            // Render non-bitmap drawables into a bitmap of their intrinsic size
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // A drawable paints into its bounds, so they must cover the whole canvas before draw.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }

    fun drawAndUpdateMarker(
        centerPoint: LatLngCompat, addressName: String
    ) {
        // A non-null annotation means a marker already exists and is reused rather than
        // duplicated.
        if (markerAnnotation != null) {
            updateMapMaker(centerPoint, addressName)
        } else {
            drawMapMarker(centerPoint, addressName)
        }
    }

    fun drawMapMarker(
        centerPoint: LatLngCompat, addressName: String
    ) {
        val viewData = OrderCreateAddressMapBubbleViewData(addressName)
        val bubbleView = OrderCreateAddressMapBubbleView(mapView.context).apply {
            updateViewWithData(viewData)
        }
        this.markerView = bubbleView
        // The icon is centered on the point, then offset by (0, -7) in icon units.
        this.markerAnnotation = mapView.drawMarker(
            pointAnnotationManager, options = PointAnnotationOptions()
                .withIconImage(markerIcon!!)
                .withIconAnchor(IconAnchor.CENTER)
                .withIconOffset(listOf(0.0, -7.0))
                .withGeometry(centerPoint.toPoint())
        )
        // The bubble is anchored at its center with a 41dp Y offset, so it sits apart from the
        // icon at the same geometry.
        mapView.drawView(
            viewAnnotationManager, bubbleView, options = ViewAnnotationOptions.Builder()
                .geometry(centerPoint.toPoint())
                .variableAnchors(
                    listOf(
                        ViewAnnotationAnchorConfig.Builder()
                            .anchor(ViewAnnotationAnchor.CENTER)
                            .offsetY(dp2px(41).toDouble())
                            .build()
                    )
                ).build()
        )
    }

    fun updateMapMaker(
        centerPoint: LatLngCompat, addressName: String
    ) {
        // Mutating the stored annotation and passing it back moves the existing marker without
        // creating a new one.
        this.markerAnnotation?.let {
            it.geometry = centerPoint.toPoint()
            mapView.updateMarker(pointAnnotationManager, it)
        }
        // Reverses the hide done by removeMapMarker.
        mapView.setLayerVisibility(LAYER_ID, true)
        markerView?.apply {
            visibility = View.VISIBLE
            updateViewWithData(OrderCreateAddressMapBubbleViewData(addressName))
            // These anchor settings match drawMapMarker, so the bubble keeps the same position
            // relative to the icon after an update.
            mapView.updateViewAnnotation(viewAnnotationManager, this@apply,
                ViewAnnotationOptions.Builder().geometry(centerPoint.toPoint())
                    .variableAnchors(
                        listOf(
                            ViewAnnotationAnchorConfig.Builder()
                                .anchor(ViewAnnotationAnchor.CENTER)
                                .offsetY(dp2px(41).toDouble())
                                .build()
                        )
                    ).build()
            )
        }
    }

    /**
     * Hides rather than deletes, so the stored annotation and view survive for the next update.
     * Before any draw, only the layer visibility call takes effect.
     */
    fun removeMapMarker() {
        markerView?.apply {
            mapView.updateViewAnnotation(viewAnnotationManager, this@apply,
                ViewAnnotationOptions.Builder().visible(false).build()
            )
            visibility = View.GONE
        }
        mapView.setLayerVisibility(LAYER_ID, false)
    }

    companion object {
        /**
         * Shared by the annotation manager and both visibility toggles, so all three act on the
         * same layer.
         */
        private const val LAYER_ID = "delivery_address_layer"
    }

}
