package com.ca.jalvabex.android.restaurant.search.adapter

import com.ca.jalvabex.model.restaurant.list.GoodsListBean

/**
 * Clicks in a restaurant's goods row: one goods, or the "more" entry.
 */
interface RestaurantGoodsAdapterClickListener {
    fun onGoodItemClick(goodBean: GoodsListBean)

    fun onGoodMoreClick()
}
