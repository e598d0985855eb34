package com.ca.jalvabex.customer.app.order.customerview

import com.ca.jalvabex.customer.app.order.model.OrderPinCodeEntity

/**
 * The pin-code (confirmation code) card of the confirm-order page for one shipping type; a null
 * [data] hides the card.
 */
data class PinCodeUIModel(
    val shippingType: Int?,
    val data: OrderPinCodeEntity?
)
