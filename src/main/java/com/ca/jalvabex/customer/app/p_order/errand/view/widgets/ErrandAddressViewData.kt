package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData

import kotlinx.parcelize.Parcelize

/**
 * One row of the errand address card: its type and the address, null while none is chosen.
 */
@Parcelize
data class ErrandAddressViewData(
    val type: ErrandAddressType,
    val addressData: ErrandAddressData? = null
) : Parcelable
