package com.ca.jalvabex.customer.app.restaurantdetail.ktx

import android.content.Context
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.detail.CardReceive

/**
 * Claim text of a coupon: the claim limit text when the server sends one, else how many of the
 * allowed claims are used for a coupon that can be claimed more than once; null when there is
 * nothing to show.
 */
fun CardReceive?.getReceiveTime(context: Context): String? {
    this ?: return null
    if (!limitText.isNullOrBlank()) {
        return limitText
    }
    val limit = receiveCount ?: 0
    if (limit <= 1) {
        return null
    }
    return context.getString(R.string.restaurant_coupon_received_count, receivedCount ?: 0, limit)
}

