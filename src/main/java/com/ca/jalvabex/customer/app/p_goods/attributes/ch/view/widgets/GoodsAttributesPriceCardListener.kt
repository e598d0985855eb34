package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.widgets

/**
 * Taps on the price card. Each callback receives the quantity parsed from the displayed number at
 * the moment of the tap.
 */
interface GoodsAttributesPriceCardListener {

    fun onReduceCartClick(currentCount: Int)

    fun onAddCartClick(currentCount: Int)

    fun onJoinOrUpdateCartClick(currentCount: Int)
}
