package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect

// flags is a bit set of the page parts to refresh
sealed class RestaurantRefreshEffect(internal val flags: Int) {

    data object None : RestaurantRefreshEffect(0)

    data object RefreshShopCart : RestaurantRefreshEffect(1 shl 0)

    data object RefreshDockData : RestaurantRefreshEffect(1 shl 1)

    /**
     * Flags 7: the shop cart and dock bits plus bit 2, which no other case sets.
     */
    data object RefreshFullPage : RestaurantRefreshEffect((1 shl 0) or (1 shl 1) or (1 shl 2))

}
