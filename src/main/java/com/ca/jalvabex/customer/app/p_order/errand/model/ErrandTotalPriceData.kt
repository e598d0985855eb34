package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The amount to pay for an errand order, its currency unit and an optional line shown under it.
 */
@Parcelize
data class ErrandTotalPriceData(
    val price: String?,
    val moneyUnit: String?,
    /** Line under the price on the bottom pay bar (e.g. the chosen item summary); null hides it. */
    val desc: String? = null
) : Parcelable {

    /** The unit, empty when missing. */
    val moneyUnitCompat: String
        get() = moneyUnit ?: ""
}
