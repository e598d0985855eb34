/*
 * Reload signal for the restaurant detail screen, with one case in its sealed hierarchy.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2

sealed class RestaurantReloadEvent {
    object Reload : RestaurantReloadEvent()
}
