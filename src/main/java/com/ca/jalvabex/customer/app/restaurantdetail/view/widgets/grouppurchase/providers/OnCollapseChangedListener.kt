package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers

/**
 * Toggle of a collapse row, with the productListTag of the rows it shows or hides (-1 for the
 * bill coupons).
 */
interface OnCollapseChangedListener {
    fun onCollapseChanged(opened: Boolean, productListTag: Int)
}
