package com.ca.jalvabex.customer.app.p_main.home.ch.model

/**
 * One block of the full filter panel with its UI type: TYPE_OPTION (0) for checkbox and radio
 * blocks, TYPE_PRICE (1) for price blocks.
 */
data class ChRestaurantFilterTypeBean(
    val type: Int,
    val data: RestaurantItemListBean,
) {
    companion object {
        const val TYPE_OPTION = 0
        const val TYPE_PRICE = 1
    }
}
