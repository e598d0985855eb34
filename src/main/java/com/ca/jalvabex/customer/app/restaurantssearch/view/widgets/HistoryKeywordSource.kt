package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

/**
 * Which search page a history keyword list belongs to.
 */
enum class HistoryKeywordSource {
    /** 门店内商品搜索 */
    GOODS_SEARCH,

    /** 门店搜索 */
    RESTAURANT_SEARCH
}
