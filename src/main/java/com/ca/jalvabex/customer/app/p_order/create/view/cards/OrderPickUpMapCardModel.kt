package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.model.order.create.PreOrderAddressEntity

/**
 * The pickup map card's data: the pickup address (its distance and the user's location) and the
 * restaurant's logo.
 */
data class OrderPickUpMapCardModel(
    val data: PreOrderAddressEntity?,
    val restaurantLogo: String?
)
