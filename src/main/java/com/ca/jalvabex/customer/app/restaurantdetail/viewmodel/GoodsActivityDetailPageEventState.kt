package com.ca.jalvabex.customer.app.restaurantdetail.viewmodel

/**
 * One-off events of the restaurant activity goods page.
 */
sealed interface GoodsActivityDetailPageEventState {
    /** The page closes. */
    object FinishPage : GoodsActivityDetailPageEventState

    /** The user signed in; the restaurant page reopens to load the cart of the user. */
    object LoginStateUpdate : GoodsActivityDetailPageEventState
}
