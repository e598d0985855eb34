package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderAuthenticationEntity

/**
 * The identity-verification card's data: the quote's authentication part (null hides the card) and
 * the user's ID card, refreshed after an upload elsewhere.
 */
data class OrderAuthenticationCardModel(
    val data: PreOrderAuthenticationEntity?,
    var idCard: String?
)
