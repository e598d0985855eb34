package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.view.View

/**
 * Every field is mutable and defaulted, so an empty instance holds no view, no margin and the null
 * type.
 */
data class RestaurantSearchBannerViewModel(
  var bannerView: View? = null,
  var offsetMargin: Int = 0,
  var bannerType: RestaurantSearchBannerType = RestaurantSearchBannerType.SEARCH_BANNER_NULL
)
