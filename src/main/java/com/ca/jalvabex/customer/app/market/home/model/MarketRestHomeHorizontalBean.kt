package com.ca.jalvabex.customer.app.market.home.model

import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * The horizontally scrolled goods block of the market home. [goodsList] is what the server sends;
 * [goodsTypeList] is filled from it by the use case.
 */
class MarketRestHomeHorizontalBean(
    val title: String? = null,
    val subTitle: String? = null,
    val activityId: String? = null,
    val type: String? = null,
    val hasNext: Boolean? = null,
    val goodsList: List<GoodsDetailsBean?>? = null
) {
    @Transient
    var goodsTypeList: List<MarketRestStaggeredGoodsTypeBean> = emptyList()

    /**
     * Whether the activity has more goods than the block shows, which is when the "more" entry
     * leads to the landing page.
     */
    fun hasMore(): Boolean = hasNext == true
}
