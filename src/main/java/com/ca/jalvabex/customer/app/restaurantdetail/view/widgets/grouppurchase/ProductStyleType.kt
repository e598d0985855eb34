package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

/**
 * Display style of a product group, compared with the group's style from the server; each style
 * has its own row type.
 */
enum class ProductStyleType(val type: Int, val viewType: MultipleViewType) {
    //套餐
    TYPE_SET_MEAL(1, MultipleViewType.TYPE_SET_MEAL),
    //代金券
    TYPE_VOUCHER(2, MultipleViewType.TYPE_VOUCHER)
}
