package com.ca.jalvabex.customer.app.p_goods.group.usecase

/**
 * Which list a fan deals goods request fills, sent as the request source.
 */
enum class FanDealsGoodsRequestSource(val source: String) {
    //首页好饭
    HOME("home"),
    //搜索结果
    SEARCH("search"),
    //搜索结果不足时的推荐
    SEARCH_RECOMMEND("searchRecommend")
}
