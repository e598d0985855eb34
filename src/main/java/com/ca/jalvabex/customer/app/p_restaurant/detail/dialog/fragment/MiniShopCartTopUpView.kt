package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment

import ca.jalvabex.common.base.iml.IView

/**
 * The mini cart top-up dialog, as its presenter drives it.
 */
interface MiniShopCartTopUpView : IView {
    /**
     * Plays the add-to-cart animation from the tapped add button at [location] (x, y on screen).
     */
    fun addGoodAnim(location: IntArray)
}
