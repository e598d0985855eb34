package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.model.order.create.PreOrderAddressEntity

/**
 * The pickup mobile card's data: the pickup address, whose mobile country is shown first.
 */
data class OrderPickUpMobileCardModel(
    val data: PreOrderAddressEntity?
)
