package com.ca.jalvabex.customer.app.market.home.model

import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.market.MarketRestBannerModel

/**
 * One cell of the market waterfall list. [type] 0 is a goods item carrying a [GoodsDetailsBean],
 * 1 is the marketing banner carrying a [MarketRestBannerModel].
 */
class MarketRestStaggeredGoodsTypeBean(
    val type: Int,
    val data: Any?
) {
    val goodsItemData: GoodsDetailsBean?
        get() = data as? GoodsDetailsBean

    val bannerData: MarketRestBannerModel?
        get() = data as? MarketRestBannerModel
}
