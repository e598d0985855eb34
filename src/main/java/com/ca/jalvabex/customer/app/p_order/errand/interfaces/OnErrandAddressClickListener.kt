package com.ca.jalvabex.customer.app.p_order.errand.interfaces

import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType

/**
 * A tap on the pickup or the delivery address: opens the address choice for that type.
 */
interface OnErrandAddressClickListener {
    fun onAddressClick(type: ErrandAddressType)
}
