package com.ca.jalvabex.customer.app.order.view.address.inter

import android.widget.EditText

/**
 * The phone field of a pickup address card: its country code, the number shown, the field itself
 * and the number kept for the order.
 */
interface IPhoneOperator {
    fun setCountryCode(countryCode: String?, areaCode: String?)

    fun setPickUpPhone(mobile: String?)

    fun getPhoneEdittext(): EditText

    fun getPhoneMobile(): String?
}
