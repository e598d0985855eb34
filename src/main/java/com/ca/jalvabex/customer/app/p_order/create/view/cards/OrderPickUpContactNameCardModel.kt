package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.model.order.create.PreOrderAddressEntity

/**
 * The pickup contact-name card's data: the pickup address, which says whether a contact name is
 * asked for and carries the last one given.
 */
data class OrderPickUpContactNameCardModel(
    val data: PreOrderAddressEntity?
)
