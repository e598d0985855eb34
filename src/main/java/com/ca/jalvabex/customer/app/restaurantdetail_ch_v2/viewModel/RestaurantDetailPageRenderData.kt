/*
 * Holds the restaurant detail bean that a page renders from.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

data class RestaurantDetailPageRenderData(
    val restaurant: ChRestaurantDetailBean
)
