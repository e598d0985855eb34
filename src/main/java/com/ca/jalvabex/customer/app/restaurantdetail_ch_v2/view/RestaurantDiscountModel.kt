/*
 * Holds the restaurant, shipping type and trace values handed to discount code, in one data class.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

data class RestaurantDiscountModel(
    val restaurant: ChRestaurantDetailBean?,
    val shippingType: Int,
    val sn: String?,
    val rTraceId: String?
)
