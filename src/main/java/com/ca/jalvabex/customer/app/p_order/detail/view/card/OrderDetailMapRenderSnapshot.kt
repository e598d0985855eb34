/*
 * Captures the inputs the order-detail tracking map is drawn from, so that a new render can be
 * skipped when nothing has changed. The snapshot copies the shipping type, the weather info and
 * the location list. Two helpers then decide whether to redraw and whether a gesture-caused
 * viewport invalidation survives the render.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.card

import com.ca.jalvabex.model.order.common.LocationInfoBean
import com.ca.jalvabex.model.order.detail.OrderDetailMapInfoBean
import com.ca.jalvabex.customer.app.p_order.common.model.OrderWeatherInfoBean

internal data class OrderDetailMapRenderSnapshot(
    val shippingType: Int?,
    val weatherInfo: OrderWeatherInfoBean?,
    val locations: List<LocationInfoBean>
) {
    companion object {
        fun from(
            mapInfo: OrderDetailMapInfoBean,
            shippingType: Int?
        ): OrderDetailMapRenderSnapshot {
            // Locations are sorted by roleType, so data-class equality does not depend on the
            // incoming list order; entries with equal roleType keep their relative order, because
            // sortedBy is stable. A null list becomes an empty one.
            return OrderDetailMapRenderSnapshot(
                shippingType = shippingType,
                weatherInfo = mapInfo.weatherInfo?.copy(),
                locations = mapInfo.locationList
                    .orEmpty()
                    .map { it.copy() }
                    .sortedBy { it.roleType }
            )
        }
    }
}

internal fun shouldRenderTrackingMap(
    current: OrderDetailMapRenderSnapshot,
    previous: OrderDetailMapRenderSnapshot?,
    viewportInvalidatedByGesture: Boolean
): Boolean {
    // With no previous snapshot, `current != null` is true, so the first call always renders.
    return viewportInvalidatedByGesture || current != previous
}

internal fun shouldKeepViewportInvalidatedAfterRender(
    viewportInvalidatedByGesture: Boolean,
    autoCameraPausedByGesture: Boolean
): Boolean {
    // The invalidation is kept only while the automatic camera is also paused by the gesture;
    // otherwise it clears after rendering.
    return viewportInvalidatedByGesture && autoCameraPausedByGesture
}
