/*
 * Bundles a restaurant detail bean, an optional discount bean and the current shipping type for
 * the information view.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

/**
 * acceptModelIfChanged compares each of these three fields to decide whether a new model replaces
 * the current one.
 */
data class ChRestaurantDetailInformationModel(
    val restaurantData: ChRestaurantDetailBean,
    val discountData: ChRestaurantDetailDiscountBean?,
    val currentShippingType: Int,
)
