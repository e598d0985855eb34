package com.ca.jalvabex.customer.app.p_order.errand.interfaces

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandOrderTimeData

/**
 * A tap on the pickup time row: opens the time choice with the offered times.
 */
interface OnErrandOrderTimeClickListener {
    fun onErrandTimeClick(timeData: ErrandOrderTimeData)
}
