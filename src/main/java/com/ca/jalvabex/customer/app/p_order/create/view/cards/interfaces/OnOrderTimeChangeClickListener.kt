package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderTimeEntity

/**
 * Click of a create-order time card (reservation or pickup time) whose time can be changed.
 */
interface OnOrderTimeChangeClickListener {

    /**
     * Opens the time choice for [timeEntity], the quote's order time.
     */
    fun onChangeTime(timeEntity: PreOrderTimeEntity)
}
