/*
 * Callbacks for a pickup card's phone and navigation actions; either argument may be null.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.card

interface OnPickupCardClickListener {
    fun onCallPhone(phone: String?)

    fun onCallNavigation(address: String?)
}
