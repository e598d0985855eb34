/*
 * Receives the landing goods list's taps: a goods item, flagged when auto-buy, or the reset-filter
 * button.
 */
package com.ca.jalvabex.customer.app.p_goods.group.adapter

import com.ca.jalvabex.model.good.GoodsDetailsBean

interface LandingFanDealsGoodsListClickCallback {
    fun onGoodsItemClicked(goodsDetail: GoodsDetailsBean?, isAutoBuy: Boolean)
    fun onEmptyViewResetClicked()
}
