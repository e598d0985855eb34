/*
 * Callbacks from the recommended-goods card; every method has an empty default body, so
 * implementers override only what they need.
 */
package com.ca.jalvabex.customer.app.p_goods.common.widgets

import com.ca.jalvabex.model.good.GoodsDetailsBean

interface RecommendGoodsListCardListener {

    fun onGoodsItemViewClick(goods: GoodsDetailsBean) {}

    fun onGoodsAddClick(goods: GoodsDetailsBean, location: IntArray?) {}

    fun onGoodsAttributesClick(goods: GoodsDetailsBean, location: IntArray?) {}
}
