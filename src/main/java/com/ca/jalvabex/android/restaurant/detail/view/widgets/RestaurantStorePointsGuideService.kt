package com.ca.jalvabex.android.restaurant.detail.view.widgets

/**
 * A store points guide overlay added over the window; the card that added it takes it down again
 * through this.
 */
interface RestaurantStorePointsGuideService {
    fun removeCurrentGuideView()
}
