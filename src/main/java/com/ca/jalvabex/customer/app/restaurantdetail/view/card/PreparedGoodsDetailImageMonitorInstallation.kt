/*
 * Holds a monitored factory, a fallback factory and a swapping function.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

data class PreparedGoodsDetailImageMonitorInstallation<Factory>(
    val monitoredFactory: Factory,
    val fallbackFactory: Factory,
    val replace: (Factory) -> Unit
)
