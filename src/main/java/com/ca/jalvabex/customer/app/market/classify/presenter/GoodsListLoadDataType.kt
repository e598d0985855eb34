package com.ca.jalvabex.customer.app.market.classify.presenter

/**
 * How a goods-list request was started: a tap on a category, paging down past the last goods, or
 * pulling up to the previous category.
 */
enum class GoodsListLoadDataType {
    CLICK,
    LOAD_MORE,
    UP_FETCH
}
