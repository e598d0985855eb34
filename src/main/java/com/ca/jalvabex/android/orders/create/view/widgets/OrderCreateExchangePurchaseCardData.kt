package com.ca.jalvabex.android.orders.create.view.widgets

import com.ca.jalvabex.model.order.create.OrderCreateExchangePurchaseModel

/**
 * The exchange-purchase card for one shipping type; data is null when the order offers none.
 */
data class OrderCreateExchangePurchaseCardData(
    val shippingType: Int,
    val data: OrderCreateExchangePurchaseModel?
)
