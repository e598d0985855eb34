package com.ca.jalvabex.customer.app.restaurantssearch.observer

import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.AppbarLayoutExpandStatus

/**
 * The banner the search result page shows ([com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.RestaurantSearchBannerType]
 * type) and how far its app bar is open, for the search title bar to match.
 */
data class RestaurantSearchBannerWidgetModel(
    val bannerType: String?,
    val appBarStatus: AppbarLayoutExpandStatus
) {
    val bannerExpandStatus: AppbarLayoutExpandStatus
        get() = appBarStatus
}
