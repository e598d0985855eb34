/*
 * Declares how line, circle, fill and symbol style layers are added to or updated on an
 * AppcompatMapBoxView. A shared default method removes a layer and its source together, and all
 * style work happens inside the view's getStyle callback.
 */
package com.jalvabex.ca.map.drawer

import com.jalvabex.ca.map.AppcompatMapBoxView
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

interface MapLayerDrawerListener {

    /**
     * In MapboxLayerDrawerDelegate, block builds the layer when layerId is new and updates the
     * existing layer otherwise.
     */
    fun addAndUpdateLineLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: LineLayerDsl.() -> Unit,
    )

    fun addAndUpdateCircleLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: CircleLayerDsl.() -> Unit,
    )

    fun addAndUpdateFillLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: FillLayerDsl.() -> Unit,
    )

    fun addAndUpdateSymbolLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: SymbolLayerDsl.() -> Unit,
    )

    fun removeLayerAndSource(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
    ) {
        // Each existence check makes removal a no-op for ids that are already gone, so calling
        // this twice, or for a layer never added, does not fail.
        mapView.getStyle {
            // The layer goes first: a source still used by a layer cannot be removed.
            if (it.styleLayerExists(layerId)) {
                it.removeStyleLayer(layerId)
            }
            if (it.styleSourceExists(sourceId)) {
                it.removeStyleSource(sourceId)
            }
        }
    }
}
