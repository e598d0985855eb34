package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

import com.ca.jalvabex.model.order.create.PreOrderTablewareInfoEntity

/**
 * Click of the tableware card of the order page; the page opens the tableware dialog with data.
 */
interface OnOrderTablewareCardViewListener {
    fun onTablewareClick(data: PreOrderTablewareInfoEntity)
}
