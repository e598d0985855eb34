package com.ca.jalvabex.customer.app.restaurantdetail.module

/**
 * Data a restaurant page shares with its goods list, tagged with the shipping type it belongs
 * to, so a list of another shipping type ignores it.
 */
class RestaurantViewModelBean<T>(
    val shippingType: Int,
    val data: T?
)
