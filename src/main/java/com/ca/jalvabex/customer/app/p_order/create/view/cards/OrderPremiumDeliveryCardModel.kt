package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.model.order.create.OrderPremiumDeliveryEntity

/**
 * The premium-delivery card's data: the shipping type it is shown for and the quote's premium
 * delivery offer (null hides the card).
 */
data class OrderPremiumDeliveryCardModel(
    val shippingType: Int,
    val data: OrderPremiumDeliveryEntity?
)
