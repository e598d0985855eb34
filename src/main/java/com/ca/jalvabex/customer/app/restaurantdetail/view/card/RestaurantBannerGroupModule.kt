package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailAdditionalInfo

/**
 * Data of the restaurant header: the banner images, or the video when there is one, the photo
 * info (hot review, album) and whether the express delivery label shows.
 */
data class RestaurantBannerGroupModule(
    val bannerList: List<String>?,
    val restaurantVideoUrl: String?,
    val shippingType: Int,
    val photoAdditionInfo: ChRestaurantDetailAdditionalInfo?,
    val isExpressDelivery: Boolean = false
)
