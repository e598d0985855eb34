package com.ca.jalvabex.customer.app.market.home.model

/**
 * One page of the market waterfall: the paging values of the goods response and the cells built
 * from it.
 */
data class MarketRestStaggeredGoodsBean(
    val sessionId: String?,
    val hasNext: Boolean,
    val sorts: String?,
    val staggeredList: List<MarketRestStaggeredGoodsTypeBean>?
)
