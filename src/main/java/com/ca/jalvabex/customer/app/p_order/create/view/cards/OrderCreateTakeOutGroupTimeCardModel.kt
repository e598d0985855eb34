package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity

/**
 * The delivery-time group's data: the shipping type of the quote and the quote itself, from which
 * the immediate, premium and reservation time cards take their parts.
 */
data class OrderCreateTakeOutGroupTimeCardModel(
    val shippingType: Int,
    val data: PreOrderEntity
)
