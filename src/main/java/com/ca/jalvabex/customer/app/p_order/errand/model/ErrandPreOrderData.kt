package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pre-order answer for an errand order: everything the order page shows before the user
 * submits (addresses, pickup times, item, remark, tips, coupon, fee lines, total), plus the
 * process id that ties the later create-order call to this pre-order.
 *
 * Field names are this project's reading of the pre-order response; the server contract is not in
 * the project. Prices are the server's formatted strings: nothing here computes or confirms a
 * payment.
 */
@Parcelize
data class ErrandPreOrderData(
    val confirmOrderProcessId: String?,
    val pickupAddress: ErrandAddressData?,
    val dropOffAddress: ErrandAddressData?,
    val pickupTimes: ErrandOrderTimeData?,
    val itemInfo: ErrandItemInfoData?,
    val remarkInfo: ErrandRemarkData?,
    val tipsList: List<ErrandTipsData>?,
    val couponInfo: ErrandCouponData?,
    val expenseInfo: List<ErrandChargeData>?,
    @get:JvmName("getTotalPriceData")
    val totalPrice: ErrandTotalPriceData?
) : Parcelable {

    /** The total to pay, as the bottom pay bar shows it (same value as [totalPrice]). */
    fun getTotalPrice(): ErrandTotalPriceData? = totalPrice
}
