/*
 * Holds the optional title text for the restaurant status view.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

data class ChRestaurantDetailStatusModel(
    val title: String?
) {
}
