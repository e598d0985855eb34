package com.ca.jalvabex.customer.app.p_goods.group.widgets

import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

/**
 * Receives back, share and search-box taps of the seckill style top bar. Share data may be null.
 */
interface LandingFanDealsGoodsSeckillTitleClickListener {
    fun onBackIconClicked()
    fun onShareIconClicked(data: RestaurantShareEntity?)
    fun onSearchViewClicked()
}
