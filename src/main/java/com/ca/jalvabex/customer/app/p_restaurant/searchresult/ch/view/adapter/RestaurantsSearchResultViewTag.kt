package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter

/**
 * Row types (view tags) of the Chinese restaurant search result list.
 */
enum class RestaurantsSearchResultViewTag(val tag: String, val code: Int) {
    RESTAURANT_GOODS("restaurant_goods", 1),
    SEARCH_EMPTY("search_empty", 2),
    RECOMMEND_LINE("recommend_line", 3),
    /** A promoted (CPC ad) restaurant with its goods. */
    CPC_AD_RESTAURANT_GOODS("cpc_ad_restaurant_goods", 4)
}
