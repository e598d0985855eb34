package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The create-order answer for an errand order: the order number and the pay number the payment
 * page is opened with. When the chosen pickup time is no longer available (error 9001) the
 * answer carries the new pickup times instead.
 */
@Parcelize
data class ErrandCreateOrderData(
    val orderSn: String?,
    val payNo: String?,
    val pickupTimes: ErrandOrderTimeData?
) : Parcelable
