package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter

/**
 * Row types of the English search result list that are not information flow components. The
 * values stay clear of the information flow's component types the same adapter registers.
 */
enum class EnRestaurantsResultType(val type: Int) {
    /** 搜索结果为空 */
    SEARCH_EMPTY(1001),

    /** 推荐分割线 */
    RECOMMEND_LINE(1002)
}
