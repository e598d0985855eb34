package com.ca.jalvabex.android.orders.list.view.adapter

import com.ca.jalvabex.model.order.list.OrderListStorePurchasedModel

/**
 * A tap on one restaurant of the "stores purchased" row.
 */
interface OrderListStorePurchasedListener {
    fun onItemClick(data: OrderListStorePurchasedModel)
}
