package com.ca.jalvabex.android.orders.list.view.adapter

import com.ca.jalvabex.model.order.common.StatusOptButton

/**
 * Tap on one of an order card's status buttons (pay, again, evaluate, ...).
 */
interface OrderStatusButtonsListener {
    fun onOrderButtonsClick(buttonBean: StatusOptButton)
}
