package com.ca.jalvabex.customer.app.p_order.create.view.cards

/**
 * The remark row's data: the restaurant the remark belongs to (the note page saves the remark per
 * restaurant), the remark the quote carries, the hint shown while there is none, and the restaurant's
 * quick remark tags offered on the note page.
 */
data class OrderRemarkCardModel(
    val restaurantId: String?,
    val remark: String?,
    val hint: String?,
    val tags: List<String>?
)
