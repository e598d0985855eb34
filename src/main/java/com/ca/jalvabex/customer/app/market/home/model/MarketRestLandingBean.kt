package com.ca.jalvabex.customer.app.market.home.model

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * One page of a market activity landing page. [list] is what the server sends; [goodsTypeList] is
 * filled from it by the use case.
 */
class MarketRestLandingBean(
    val title: String? = null,
    val subTitle: String? = null,
    val sessionId: String? = null,
    val hasNext: Boolean? = null,
    val list: List<GoodsDetailsBean?>? = null,
    /** The page cursor the server returns, sent back with the next page's request. */
    val sorts: String? = null
) {
    @Transient
    var goodsTypeList: List<GoodsListViewTypeBean>? = null
}
