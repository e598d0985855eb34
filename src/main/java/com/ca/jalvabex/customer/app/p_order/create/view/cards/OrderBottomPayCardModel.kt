package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.order.model.OrderTipEntityV2
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderSummaryEntity

/**
 * The bottom pay bar's data: the quote it submits (coupon info, pay-by-a-friend offer), the price
 * summary it shows (currency, amount, discount line) and the tip asked for before submitting.
 */
data class OrderBottomPayCardModel(
    val orderEntity: PreOrderEntity?,
    val summary: PreOrderSummaryEntity?,
    val tip: OrderTipEntityV2?
)
