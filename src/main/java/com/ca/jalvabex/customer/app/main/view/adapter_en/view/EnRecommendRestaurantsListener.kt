package com.ca.jalvabex.customer.app.main.view.adapter_en.view

/**
 * Taps on [EnRecommendRestaurantsView]: the title or arrow opens the restaurant list page (the link
 * may be null or blank), a card hands over its position in the row.
 */
interface EnRecommendRestaurantsListener {
    fun skipToRestaurantLoadingPage(link: String?)

    fun skipToRestaurantDetailPage(position: Int)
}
