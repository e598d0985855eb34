/*
 * Receives clicks from FanDealsGoodsListAdapter rows, with the clicked position and that
 * position's goods item.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.adapter

import com.ca.jalvabex.model.good.GoodsDetailsBean

interface FanDealsGoodsListClickCallback {

    fun onGoodsItemClicked(position: Int, goodsDetail: GoodsDetailsBean)

}
