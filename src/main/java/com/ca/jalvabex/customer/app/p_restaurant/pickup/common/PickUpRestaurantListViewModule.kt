/*
 * Carries an optional keyword and its source to list views.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.common

data class PickUpRestaurantListViewModule(
    val keyword: String?,
    val keySource: String?
)
