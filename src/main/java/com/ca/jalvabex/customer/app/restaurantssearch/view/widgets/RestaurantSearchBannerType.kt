package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

enum class RestaurantSearchBannerType(val type: String) {
    SEARCH_BANNER_IN_STORE("inStore"),
    SEARCH_BANNER_DAILY_SPECIAL_OFFER("specialOffer"), // 优惠卡片 banner
    /**
     * Default for a banner model that has no banner set.
     */
    SEARCH_BANNER_NULL("bannerNull")
}
