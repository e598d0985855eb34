package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.order.model.OrderPinCodeEntity

/**
 * The pickup-code card's data: the quote's confirmation-code part (null hides the card).
 */
data class OrderPinCodeCardModel(
    val data: OrderPinCodeEntity?
)
