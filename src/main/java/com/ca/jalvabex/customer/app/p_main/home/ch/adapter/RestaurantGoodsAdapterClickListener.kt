/*
 * Callback for goods taps: one for an item tap that carries its GoodsListBean, and one for the
 * "more goods" tap, which has no data.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter

import com.ca.jalvabex.model.restaurant.list.GoodsListBean

interface RestaurantGoodsAdapterClickListener {
    /**
     * 商品点击
     *
     * @param goodBean      商品数据
     */
    fun onGoodItemClick(goodBean: GoodsListBean)

    /**
     * 更多商品点击
     */
    fun onGoodMoreClick()
}
