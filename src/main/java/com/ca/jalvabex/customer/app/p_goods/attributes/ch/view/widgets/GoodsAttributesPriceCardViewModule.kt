package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.widgets

/**
 * Data of the price card at the bottom of the attribute page. A null couldCommitOrder counts as
 * true for the button's look but blocks the add-to-cart tap; a product coupon (isProductCoupon
 * true) locks the add button.
 */
data class GoodsAttributesPriceCardViewModule(
    val couldCommitOrder: Boolean?,
    val isProductCoupon: Boolean? = null,
)
