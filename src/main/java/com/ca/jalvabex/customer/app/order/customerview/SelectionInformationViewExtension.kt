package com.ca.jalvabex.customer.app.order.customerview

import com.ca.jalvabex.customer.app.order.model.OrderEntity
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPickUpMapViewExtension
import com.jalvabex.ca.map.AppcompatMapBoxView

/**
 * Draws the pickup map of the confirm page's information view (shipping type 0): one marker at
 * the order's pickup address, with the camera centred on it, through the create-order page's
 * OrderPickUpMapViewExtension on the confirm page's own layer and source.
 */
class SelectionInformationViewExtension(mapView: AppcompatMapBoxView) :
    OrderPickUpMapViewExtension(mapView, LAYER_ID, SOURCE_ID) {

    /**
     * The address sends its coordinates as strings; an order without an address or with a
     * missing/malformed coordinate draws nothing. Drawing again moves the one marker.
     */
    fun drawMap(option: OrderEntity) {
        val address = option.address ?: return
        val lat = address.lat?.toDoubleOrNull() ?: return
        val lng = address.lng?.toDoubleOrNull() ?: return
        drawPickupPoint(lat, lng)
    }

    private companion object {
        const val LAYER_ID = "confirm_order_pick_up_map_layer"
        const val SOURCE_ID = "confirm_order_pick_up_map_source"
    }
}
