package com.ca.jalvabex.customer.app.p_goods.search.model

/**
 * One page of the goods search list rows, with the paging state for the next page.
 */
class FanDealsGoodsSearchGoodsListBean(
    val hasNext: Boolean?,
    val sessionId: String?,
    val data: List<FanDealsGoodsSearchUIModuleBean>?,
    val loadMoreGoodsStyle: LoadMoreGoodsStyle?
)
