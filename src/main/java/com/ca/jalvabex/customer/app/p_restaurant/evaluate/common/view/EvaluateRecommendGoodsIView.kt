package com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.module.EvaluateRecommendAndCollocationGoodsBean

/**
 * Callbacks the presenter drives for the recommended-goods page.
 */
interface EvaluateRecommendGoodsIView : IView {

    /**
     * The recommended and matching goods, shown together.
     */
    fun updateRecommendAndCollocationGoods(data: EvaluateRecommendAndCollocationGoodsBean)

    /**
     * The cart created for the restaurant; the bottom cart is reloaded with it.
     */
    fun updateMiniShopCartId(cartId: String?)

    /**
     * No goods to show, or the request failed.
     */
    fun showEmptyView()

    /**
     * Plays the add-to-cart animation from the given window location.
     */
    fun addGoodAnim(location: IntArray?)
}
