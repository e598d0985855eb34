/*
 * Callbacks for the two delivery contact taps: phone and im.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

interface OrderDetailDeliveryContactClickListener {

    fun phoneClick()

    fun imClick()

}
