package com.ca.jalvabex.customer.app.p_order.errand.interfaces

/**
 * A tip amount was chosen for the errand runner.
 */
interface OnErrandOrderTipsClickListener {
    fun onErrandTipsClick(amount: String)
}
