package com.ca.jalvabex.customer.app.p_main.home.ch.model

/**
 * Restaurant filter data as the server sends it: the shortcut buttons shown in the filter bar and
 * the blocks of the full filter panel.
 */
data class ChRestaurantFilterBean(
    val buttonList: List<RestaurantFilterItemBean?>? = null,
    val itemList: List<RestaurantItemListBean?>? = null,
)
