/*
 * Pairs a restaurant detail bean with its discount bean. Both default to null, so either one can
 * be absent.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

data class RestaurantDetailAndAttributeBean(
    val restaurantBean: ChRestaurantDetailBean? = null,
    val attributeBean: ChRestaurantDetailDiscountBean? = null
)
