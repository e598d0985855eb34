package com.ca.jalvabex.customer.app.market.home.model

import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * A card of the market home's middle block: two activities side by side, each showing its title
 * and its first goods.
 */
class MarketRestMiddleGoodsBean(
    val leftActivity: MarketRestActivityGoodsBean? = null,
    val rightActivity: MarketRestActivityGoodsBean? = null
)

class MarketRestActivityGoodsBean(
    val activityId: String? = null,
    val type: String? = null,
    val title: String? = null,
    /**
     * The activity's goods; an activity without goods has an empty list.
     */
    val goodsMarketInfoDtos: List<GoodsDetailsBean> = emptyList()
)
