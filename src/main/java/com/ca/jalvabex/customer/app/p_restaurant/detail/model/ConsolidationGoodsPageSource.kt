/*
 * Maps each entry point on the page to the string code held in its type property.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.model

enum class ConsolidationGoodsPageSource(val type: String) {
    FLOATING_BUTTON("TOOL"),
    SHOPPING_CART_TITLE("COPY_WRITING"),
    SHOPPING_CART_GOODS_LIST("CART"),
    SHOPPING_CART_BOTTOM_TITLE("COPY_WRITING_ALL"),
    SHOPPING_CART_CHECK_OUT("CART_CHECK")
}
