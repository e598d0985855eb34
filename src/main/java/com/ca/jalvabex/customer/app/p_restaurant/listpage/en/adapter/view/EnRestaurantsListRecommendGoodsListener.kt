package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter.view

import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * A recommended goods of an English restaurant row was tapped.
 */
interface EnRestaurantsListRecommendGoodsListener {
    fun onClickRecommendGoods(goodBean: GoodsDetailsBean)
}
