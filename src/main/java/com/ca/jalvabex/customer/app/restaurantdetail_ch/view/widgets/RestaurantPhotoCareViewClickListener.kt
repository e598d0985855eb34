package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

/**
 * Tap on the restaurant photo card (opens the restaurant's photo album).
 */
interface RestaurantPhotoCareViewClickListener {
    fun photoCardViewClick()
}
