package com.ca.jalvabex.model.order.search

/**
 * 订单搜索历史关键词
 */
data class OrderSearchHistoryKeywordModule(
    val keywordsList: MutableList<String>?
)
