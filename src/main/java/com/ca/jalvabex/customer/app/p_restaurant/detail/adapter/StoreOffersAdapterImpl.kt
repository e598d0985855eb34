package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean

/**
 * A row holder of the store offers lists: binds one row's data.
 */
interface StoreOffersAdapterImpl {
    fun onBindViewHolder(data: StoreOffersViewTypeBean)
}
