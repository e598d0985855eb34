package com.ca.jalvabex.customer.app.main.view.adapter_en.view

/**
 * 英文首页信息流：推荐商品。The row's title, the link of its "more" page (the arrow shows only when
 * it is set) and its goods cards.
 */
data class EnRecommendGoodsModel(
    val title: String?,
    val link: String?,
    val goodsList: List<EnRecommendGoodsData>
)
