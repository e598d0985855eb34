/*
 * Implements the four add-or-update operations of MapLayerDrawerListener with one shared pattern.
 * Inside the view's getStyle callback, it adds a new layer built from the DSL block when layerId
 * is absent. Otherwise it casts the existing layer to the expected type and reapplies the block.
 * sourceId matters only at creation, and a type mismatch is logged rather than thrown.
 */
package com.jalvabex.ca.map.drawer

import com.jalvabex.ca.map.AppcompatMapBoxView
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer

class MapboxLayerDrawerDelegate : MapLayerDrawerListener {

    override fun addAndUpdateLineLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: LineLayerDsl.() -> Unit,
    ) {
        mapView.getStyle {
            if (!it.styleLayerExists(layerId)) {
                // On the first call, block configures the new layer, and the early return keeps
                // the same block from being applied a second time through updateProperty.
                it.addLayer(lineLayer(layerId, sourceId, block))
                return@getStyle
            }
            // The safe cast yields null when layerId already belongs to a layer of another kind,
            // for example a FillLayer under the same id, so one id cannot serve two layer types.
            val lineLayer = it.getLayer(layerId) as? LineLayer
            if (lineLayer == null) {
                // A mismatch is only logged: the existing layer stays as it was and no exception
                // reaches the caller.
                MapboxLogger.logE("Mbgl-LayerUtils", "Given layerId = $layerId is not requested type in Layer")
            } else {
                // sourceId is not used on this path, so the layer keeps the source it was created
                // with even if a different sourceId is passed.
                lineLayer.updateProperty(block)
            }
        }
    }

    override fun addAndUpdateCircleLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: CircleLayerDsl.() -> Unit,
    ) {
        mapView.getStyle {
            if (!it.styleLayerExists(layerId)) {
                it.addLayer(circleLayer(layerId, sourceId, block))
                return@getStyle
            }
            // Uses the same cast check as the line path, so a layer of the wrong kind is logged
            // and left unchanged.
            val circleLayer = it.getLayer(layerId) as? CircleLayer
            if (circleLayer == null) {
                MapboxLogger.logE("Mbgl-LayerUtils", "Given layerId = $layerId is not requested type in Layer")
            } else {
                circleLayer.updateProperty(block)
            }
        }
    }

    override fun addAndUpdateFillLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: FillLayerDsl.() -> Unit,
    ) {
        mapView.getStyle {
            if (!it.styleLayerExists(layerId)) {
                it.addLayer(fillLayer(layerId, sourceId, block))
                return@getStyle
            }
            // If a non-fill layer already holds layerId, the block is dropped after logging.
            val fillLayer = it.getLayer(layerId) as? FillLayer
            if (fillLayer == null) {
                MapboxLogger.logE("Mbgl-LayerUtils", "Given layerId = $layerId is not requested type in Layer")
            } else {
                fillLayer.updateProperty(block)
            }
        }
    }

    override fun addAndUpdateSymbolLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: SymbolLayerDsl.() -> Unit,
    ) {
        mapView.getStyle {
            if (!it.styleLayerExists(layerId)) {
                it.addLayer(symbolLayer(layerId, sourceId, block))
                return@getStyle
            }
            // Symbol layers follow the same rule, and symbol properties in block are applied only
            // when the existing layer really is a SymbolLayer.
            val symbolLayer = it.getLayer(layerId) as? SymbolLayer
            if (symbolLayer == null) {
                MapboxLogger.logE("Mbgl-LayerUtils", "Given layerId = $layerId is not requested type in Layer")
            } else {
                symbolLayer.updateProperty(block)
            }
        }
    }
}
