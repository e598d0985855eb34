package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderTimeEntity

/**
 * The reservation / pickup time card's data: the shipping type it is shown for (its chosen time
 * is kept per shipping type) and the quote's order time (null keeps the card's defaults).
 */
data class OrderTimeCardModel(
    val shippingType: Int,
    val data: PreOrderTimeEntity?
)
