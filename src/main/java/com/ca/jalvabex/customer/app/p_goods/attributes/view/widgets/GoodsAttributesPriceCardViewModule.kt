/*
 * Carries the price card's commit flag; a null value shows as selected but blocks the add-to-cart
 * tap.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets

data class GoodsAttributesPriceCardViewModule(
        val couldCommitOrder: Boolean?,
)
