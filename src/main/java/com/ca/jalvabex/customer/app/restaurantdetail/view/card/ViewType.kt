package com.ca.jalvabex.customer.app.restaurantdetail.view.card

/**
 * Which header RestaurantBannerGroupView shows: the banner images or the restaurant video.
 */
enum class ViewType {
    Banner,
    Video
}
