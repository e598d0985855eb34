/*
 * Holds the fields shown on the restaurant name and logo card. Only restaurantLogo is a var and
 * can be replaced after construction, and isPreferredRestaurant defaults to false.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity

data class RestaurantNameAndLogoCardModule(
    var restaurantLogo: String? = null,
    val restaurantName: String? = null,
    val restaurantDiscountText: String? = null,
    val bulkEntity: RestaurantBulkEntity? = null,
    val statusEntity: RestaurantStatusEntity? = null,
    val isPreferredRestaurant: Boolean = false
)
