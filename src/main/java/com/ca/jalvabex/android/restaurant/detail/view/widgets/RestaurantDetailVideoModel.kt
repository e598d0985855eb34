/*
 * Bundles a restaurant detail video's URL, thumbnail URL and additional info, each nullable.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailAdditionalInfo

data class RestaurantDetailVideoModel(
    val videoUrl: String?,
    val thumbnailUrl: String?,
    val photoAdditionInfo: ChRestaurantDetailAdditionalInfo?
)
