package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

/**
 * Row types of the group purchase list; [type] is the adapter view type.
 */
enum class MultipleViewType(val type: Int) {
    TYPE_BILL_COUPON(1),
    TYPE_COLLAPSE(2),
    TYPE_TITLE(3),
    TYPE_SET_MEAL(4),
    TYPE_VOUCHER(5),
    TYPE_BOTTOM_BANNER(6)
}
