package com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.module

/**
 * What the restaurant's review tab needs from the detail page to let goods be added from a
 * review: the selected shipping type, the cart, the table sn, and whether an order can be placed
 * now (with the toast shown when not, and the restaurant's state).
 */
data class EvaluateRestaurantInfoModule(
    val shippingType: Int,
    val cartId: String?,
    val sn: String?,
    val couldCommitOrder: Boolean,
    val commitOrderToast: String?,
    val storeState: Int?
) {
    /** The toast shown when an order cannot be placed now. */
    val disableMessage: String?
        get() = commitOrderToast

    val restaurantState: Int?
        get() = storeState
}
