/*
 * Callback for a goods list. Both methods pass the tapped position together with the whole list:
 * one is for a single item, the other for the show-all action.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import com.ca.jalvabex.model.good.GoodsDetailsBean

interface FanDealsGoodsDetailGoodsListListener {
    /**
     * @param goodsList 商品列表
     * @param position 列表位置
     */
    fun onClickGood(position: Int, goodsList: List<GoodsDetailsBean>)
    fun onClickAll(position: Int, goodsList: List<GoodsDetailsBean>)
}
