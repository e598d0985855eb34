/*
 * Receives the adapter's row clicks: goods clicks with an isAutoBuy flag and the row's view type,
 * and flash-sale clicks with the item's data.
 */
package com.ca.jalvabex.customer.app.p_goods.search.view.adapter

import com.ca.jalvabex.customer.app.p_goods.group.model.ProductListBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

interface FanDealsGoodsSearchClickCallback {

    fun onGoodsItemClicked(goodsDetail: GoodsDetailsBean?, isAutoBuy: Boolean,goodType: Int)

    fun onSeckillItemClicked(data: ProductListBean?)

}
