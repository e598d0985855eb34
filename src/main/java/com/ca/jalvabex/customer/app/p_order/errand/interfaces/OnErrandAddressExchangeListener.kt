package com.ca.jalvabex.customer.app.p_order.errand.interfaces

import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressViewData

/**
 * The pickup and delivery addresses were swapped; the pair is (pickup, delivery) after the swap.
 */
interface OnErrandAddressExchangeListener {
    fun onAddressExchange(combinedAddressData: Pair<ErrandAddressViewData?, ErrandAddressViewData?>)
}
