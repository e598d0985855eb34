/*
 * Receives each deduplicated monitor event, called from the dispatched task.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

interface GoodsDetailImageEventSink {
    fun capture(event: GoodsDetailImageMonitorEvent)
}
