package com.ca.jalvabex.customer.app.main.view.adapter_en.view

/**
 * One restaurant card of the English home "recommended restaurants" row. priceInfo and
 * evaluateAndDeliveryInfo are HTML-formatted text.
 */
data class EnRecommendRestaurantData(
    val restaurantPhoto: String?,
    val restaurantName: String?,
    val specialOffersInfo: String?,
    val isPrimeRestaurant: Boolean?,
    val priceInfo: String?,
    val starRating: Double?,
    val evaluateAndDeliveryInfo: String?
)
