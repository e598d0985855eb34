package com.ca.jalvabex.android.restaurant.detail.view.widgets

/**
 * Taps on MiniShopCartPicksAndDiscountView.
 */
interface MiniShopCartPicksAndDiscountViewListener {

    /** The membership tag was tapped. */
    fun onBuyVipBlock()

    /** A top-up entry was tapped; [source] is the ConsolidationGoodsPageSource type of that entry. */
    fun onTopUpBlock(source: String)
}
