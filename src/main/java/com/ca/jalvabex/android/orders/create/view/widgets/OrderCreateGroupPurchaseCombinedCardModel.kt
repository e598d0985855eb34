package com.ca.jalvabex.android.orders.create.view.widgets

import com.ca.jalvabex.model.order.create.OrderCreateGroupPurchaseCombinedOrderModel

/**
 * The group-buy products offered with the order for one shipping type; data is null when none.
 */
data class OrderCreateGroupPurchaseCombinedCardModel(
    val shippingType: Int,
    val data: OrderCreateGroupPurchaseCombinedOrderModel?
)
