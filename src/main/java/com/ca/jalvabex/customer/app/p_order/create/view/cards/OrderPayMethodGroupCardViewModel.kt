package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderAgencyPayEntity

/**
 * The pay method group card's data: the pay-by-a-friend offer (null when the order can't be paid
 * by a friend).
 */
data class OrderPayMethodGroupCardViewModel(
    val payAgencyPayEntity: PreOrderAgencyPayEntity?
)
