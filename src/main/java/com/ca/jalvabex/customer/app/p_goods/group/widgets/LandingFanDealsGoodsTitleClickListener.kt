/*
 * Callback contract for back and share taps; the share data may be null.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

interface LandingFanDealsGoodsTitleClickListener {
    fun onBackIconClicked()
    fun onShareIconClicked(data: RestaurantShareEntity?)
}
