package com.ca.jalvabex.android.orders.detail.views.cards

import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean

/**
 * Asks to show the order tracking dialog with the given steps.
 */
interface OnTrackingStatusClickListener {
    fun onShowTrackDialog(trackingStatusList: List<OrderDetailStatusTrackBean>)
}
