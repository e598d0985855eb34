package com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter

import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean

/**
 * Clicks inside a restaurant row of the max shopping cart that the row adapter cannot handle
 * itself.
 */
interface MaxShoppingCartAdapterListener {
    /**
     * A good of the row at [position] was tapped.
     */
    fun onGoodClick(
        maxShoppingCartData: MaxShoppingCartItemBean,
        goodData: MaxShoppingCartItemBean.CardItemsBean,
        position: Int
    )
}
