package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

/**
 * Toggle of a [GroupPurchaseCollapseView]; [opened] is true when the hidden rows are to show.
 */
interface CollapseChangedListener {
    fun onCollapseChanged(opened: Boolean)
}
