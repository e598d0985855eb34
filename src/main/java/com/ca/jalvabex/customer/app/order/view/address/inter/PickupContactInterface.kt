package com.ca.jalvabex.customer.app.order.view.address.inter

import android.widget.EditText

/**
 * The contact-name field of a pickup address card.
 */
interface PickupContactInterface {
    fun getPickupContactEdittext(): EditText

    fun getPickupContact(): String?

    fun setPickupContact(contactName: String?)

    fun setPickupContactVisible(isVisible: Boolean)
}
