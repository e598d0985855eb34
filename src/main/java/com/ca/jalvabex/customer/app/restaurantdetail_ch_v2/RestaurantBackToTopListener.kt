/*
 * Callback interface with one no-argument hook, onBackToTop, for implementers to handle.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2

interface RestaurantBackToTopListener {
    fun onBackToTop();
}
