package com.ca.jalvabex.customer.app.p_restaurant.cart

/**
 * Callbacks of the discount bar above the mini shop cart (MiniShopCartDiscountView). [source]
 * tells the top-up / membership page where it was opened from.
 */
interface MiniShopCartDiscountViewListener {
    /** The bar's top-up button was tapped. */
    fun onTopUpBlock(source: String)

    /** A time-limited discount shown in the bar has run out; the cart should be refreshed. */
    fun expiryDiscountCountdownFinish()

    /** The bar's login button was tapped (only when no login block was set on the view). */
    fun onStartLoginBlock()

    /** The bar's membership button was tapped (only when no membership block was set). */
    fun onBuyVipBlock(source: String)
}
