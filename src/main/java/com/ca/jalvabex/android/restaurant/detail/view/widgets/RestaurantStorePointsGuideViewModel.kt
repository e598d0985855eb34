package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailStorePointsBannerBean

/**
 * What a store points guide overlay shows: the host card's Y position in the window, so the
 * highlighted copy lines up over the real card, and the card's data.
 */
data class RestaurantStorePointsGuideViewModel(
    val positionY: Int,
    val cardView: RestaurantDetailStorePointsBannerBean?
)
