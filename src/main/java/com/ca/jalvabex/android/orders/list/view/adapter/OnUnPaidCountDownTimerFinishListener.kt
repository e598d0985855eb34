package com.ca.jalvabex.android.orders.list.view.adapter

/**
 * The pay countdown of an unpaid order reached zero.
 */
interface OnUnPaidCountDownTimerFinishListener {
    fun onFinish()
}
