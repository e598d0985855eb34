/*
 * Callback that receives the tapped restaurant bean and its row position.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

interface ChConcentrationClickListener {
    fun onItemClick(itemData: MiniRestaurantItemBean, position: Int)
}
