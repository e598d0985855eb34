package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * Actions of the goods of the consolidation (top-up) strip in the mini shop cart.
 */
interface AddGoodsListener {
    fun onGoodAddClick(goodsInfo: GoodsDetailsBean?)

    /**
     * "See all" opens the full list of goods to top up with.
     */
    fun seeAll()
}
