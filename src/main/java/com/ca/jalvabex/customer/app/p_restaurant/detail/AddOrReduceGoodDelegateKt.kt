/*
 * Shared UI helpers for cart errors. One shows a toast, but only for an available context and a
 * non-empty message. The other shows a one-button dialog whose button closes it and asks
 * restaurant subscribers to refresh.
 */
@file:JvmName("AddOrReduceGoodDelegateKt")

package com.ca.jalvabex.customer.app.p_restaurant.detail

import android.content.Context

import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription

internal fun showAlertMessage(context: Context?, message: String?) {
    if (context.isAvailable()) {
        if (message.isNullOrEmpty()) return
        val ctx = context ?: return
        ctx.showToast(message)
    }
}

internal fun showRestaurantErrorDialog(
    context: Context?,
    msg: String?,
    restaurantId: String?,
) {
    // A null msg shows no dialog, and if showSingleButtonDialog returns null, nothing is shown.
    if (context.isAvailable()) {
        (msg ?: return).showSingleButtonDialog(
            context!!
        ) { _, popup ->
            popup?.dismiss()
            RestaurantSingleTaskSubscription.instance.notifyReFresh(restaurantId ?: "")
        }?.showDialog()
    }
}
