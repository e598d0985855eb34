/*
 * Runs a capture task on whatever thread or schedule it chooses.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

interface GoodsDetailImageEventDispatcher {
    fun dispatch(task: () -> Unit)
}
