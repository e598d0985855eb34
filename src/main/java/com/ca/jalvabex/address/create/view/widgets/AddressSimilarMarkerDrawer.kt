/*
 * Keeps one inflated marker view on the map as a Mapbox view annotation, reusing the same view for
 * every redraw. onDraw first restyles the view through updateViews. It then either moves the
 * existing annotation or adds a new one, depending on whether the view already has a parent.
 * updateViews can also be called on its own to restyle a marker and pass its selection to the
 * annotation. removeMarkerView takes the annotation off the map again.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.address.R
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.address.create.model.point
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry

/**
 * Draws one similar-address marker (the address name in a bubble above a pin) as a view
 * annotation. The selected marker is drawn dark, the others light; the big map uses larger text.
 */
class AddressSimilarMarkerDrawer(
    private val activity: FragmentActivity,
    private val mapView: AppcompatMapBoxView
) {

    /**
     * Fetched once and used for every add, update and removal of this marker.
     */
    private val viewAnnotationManager: ViewAnnotationManager = mapView.viewAnnotationManager()

    /**
     * Inflated without a parent so that the annotation manager can attach it; this single view is
     * reused for every draw.
     */
    private val markerView: View =
        LayoutInflater.from(activity).inflate(R.layout.address_similar_marker_layout, null)

    /**
     * Holds the data last passed to updateViews; it stays null until the first draw.
     */
    private var markerData: AddressSimilarMarkerDrawerModel? = null

    /**
     * Kept in a field rather than set on the view, because the view's listener reads it at click
     * time. A later setOnClickListener therefore takes effect without a redraw.
     */
    private var onClickBlock: (() -> Unit)? = null

    fun getMarkerData(): AddressSimilarMarkerDrawerModel? = markerData

    fun setOnClickListener(block: () -> Unit) {
        onClickBlock = block
    }

    /**
     * Needs the data's address to have a point, which becomes the annotation geometry on both the
     * add path and the update path.
     */
    fun onDraw(markerData: AddressSimilarMarkerDrawerModel, styleMode: AddressSimilarMapViewMode) {
        updateViews(markerData, styleMode)
        // The listener is set again on every draw, but it only forwards to whatever onClickBlock
        // holds when the click happens.
        markerView.onNoDoubleClickListener { onClickBlock?.invoke() }
        // A view with a parent is treated as already on the map, so only its geometry is updated.
        // The anchor and overlap options given when it was first added are not passed again.
        if (markerView.parent != null) {
            mapView.updateViewAnnotation(
                viewAnnotationManager,
                markerView,
                ViewAnnotationOptions.Builder()
                    .geometry(markerData.addressData.point)
                    .build()
            )
        } else {
            mapView.drawView(
                viewAnnotationManager,
                markerView,
                ViewAnnotationOptions.Builder()
                    .geometry(markerData.addressData.point)
                    .apply {
                        // The pin tip (bottom of the view) sits on the address.
                        variableAnchors(listOf(
                            ViewAnnotationAnchorConfig.Builder()
                                .anchor(ViewAnnotationAnchor.BOTTOM)
                                .build()
                        ))
                        // Lets this marker stay visible when it collides with other annotations,
                        // so markers for close addresses are all drawn.
                        allowOverlap(true)
                    }
                    .build()
            )
        }
    }

    /**
     * Restyles the marker for the data's selection and the given mode. The selected marker is
     * drawn above the others.
     */
    fun updateViews(markerData: AddressSimilarMarkerDrawerModel, styleMode: AddressSimilarMapViewMode) {
        this.markerData = markerData
        val isSelected = markerData.isSelected
        markerView.findViewById<TextView>(R.id.tv_address_similar_marker_name).apply {
            text = markerData.addressData.businessAddress
            // Uses 14sp for BIG and 12sp for SMALL; any other mode would get 12sp.
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (styleMode == AddressSimilarMapViewMode.BIG) 14f else 12f
            )
            // The text colour and the bubble colour below use the same two colours, swapped
            // according to isSelected.
            setTextColor(
                activity.getCompatColor(
                    if (isSelected) R.color.common_color_FFFFFF else R.color.common_color_000000
                )
            )
            background = shapeDrawable {
                // Sets a 12dp corner radius on a new background drawable, which is built on every
                // update.
                cornerRadius = dp2px(12f)
                setColor(
                    activity.getCompatColor(
                        if (isSelected) R.color.common_color_000000 else R.color.common_color_FFFFFF
                    )
                )
            }
        }
        // Updates the view's own selected state so that state-based drawables in the layout follow
        // the selection.
        markerView.isSelected = isSelected
        // Before the view is first added there is no annotation to update, so only its look
        // changes here.
        if (markerView.parent != null) {
            mapView.updateViewAnnotation(
                viewAnnotationManager,
                markerView,
                ViewAnnotationOptions.Builder().selected(isSelected).build()
            )
        }
    }

    /**
     * Only the annotation is removed; the view, the stored data and the click block stay on this
     * drawer.
     */
    fun removeMarkerView() {
        viewAnnotationManager.removeViewAnnotation(markerView)
    }
}
