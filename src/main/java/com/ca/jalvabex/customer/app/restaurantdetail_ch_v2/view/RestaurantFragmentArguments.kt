/*
 * Holds the values a restaurant detail screen is opened with; every field is nullable except
 * shippingType and the two flags, which default to false.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailAdditionalInfo

internal data class RestaurantFragmentArguments(
    val restaurantId: String?,
    val rTraceId: String?,
    val rateType: String?,
    val additionalInfo: ChRestaurantDetailAdditionalInfo?,
    val shippingType: Int,
    val shippingSn: String?,
    val isFirstAdd: Boolean = false,
    val useInitialCategory: Boolean = false
)
