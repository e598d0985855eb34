package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

enum class RestaurantSearchBannerType(val type: String) {
    SEARCH_BANNER_IN_STORE("inStore"),
    SEARCH_BANNER_DAILY_SPECIAL_OFFER("specialOffer"), // 优惠卡片 banner
    // The two local-life type names below are chosen: the tree never gives them.
    SEARCH_BANNER_DINE_IN_GROUP("dineInGroup"), // 团购商品 banner
    SEARCH_BANNER_LOCAL_LIFE_POST("localLifePost"), // 本地生活帖子 banner
    /**
     * Default for a banner model that has no banner set.
     */
    SEARCH_BANNER_NULL("bannerNull")
}
