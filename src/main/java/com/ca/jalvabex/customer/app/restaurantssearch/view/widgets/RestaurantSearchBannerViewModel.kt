package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.view.View

/**
 * Every field is mutable and defaulted, so an empty instance holds no view, no margin and the null
 * type. offsetMarginTop is in dp.
 */
data class RestaurantSearchBannerViewModel(
  var bannerView: View? = null,
  var offsetMarginTop: Int = 0,
  var type: RestaurantSearchBannerType = RestaurantSearchBannerType.SEARCH_BANNER_NULL
) {
  val bannerType: RestaurantSearchBannerType
    get() = type
}
