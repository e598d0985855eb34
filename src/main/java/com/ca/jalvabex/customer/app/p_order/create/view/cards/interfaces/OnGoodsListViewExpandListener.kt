package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

/**
 * The create-order goods list card was expanded ([isExpand] true) or collapsed.
 */
interface OnGoodsListViewExpandListener {

    fun onExpandChange(isExpand: Boolean)
}
