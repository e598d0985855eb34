/*
 * Callbacks for the price card's minus, plus and join-cart buttons.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.en.view.widgets

/**
 * 规格弹框底部价格卡片的点击；currentCount 为点击时数量框里的数量。
 */
interface EnGoodsAttributesPriceCardListener {

    fun onReduceCartClick(currentCount: Int)

    fun onAddCartClick(currentCount: Int)

    fun onJoinOrUpdateCartClick(currentCount: Int)
}
