package com.ca.jalvabex.customer.app.restaurantssearch.model

/**
 * What a Michelin or hat tag view of a dine-in store card shows (RestaurantInStoreMichelinTagView,
 * RestaurantInStoreHatTagView): [tagCode] is one of [RestaurantInStoreTagTypeEnum] and picks the
 * icons, [tagValue] is the text shown next to them. Built from a [RestaurantInStoreTagBean].
 */
data class RestaurantInStoreMiCheLinTagInfo(
    val tagCode: String? = null,
    val tagValue: String? = null
)
