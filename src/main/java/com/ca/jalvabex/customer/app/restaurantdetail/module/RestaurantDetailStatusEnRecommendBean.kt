package com.ca.jalvabex.customer.app.restaurantdetail.module

import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean

/**
 * Restaurants recommended (English pages) while this restaurant cannot take orders.
 */
data class RestaurantDetailStatusEnRecommendBean(
    val restaurantItems: List<RestaurantListItemBean>? = null
)
