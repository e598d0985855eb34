/*
 * Reads data from a load state: success or error data, otherwise null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

fun <T> RestaurantLoadState<T>.dataOrNull(): T? = when (this) {
    is RestaurantLoadState.Success -> data
    is RestaurantLoadState.Error -> data
    is RestaurantLoadState.Idle,
    is RestaurantLoadState.Loading -> null
}
