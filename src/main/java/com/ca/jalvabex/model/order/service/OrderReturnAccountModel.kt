/*
 * Carries the refund-account page data as two optional Parcelable parts, so the whole model can
 * travel in a Bundle; either part may be null.
 */
package com.ca.jalvabex.model.order.service

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 退款账户页数据：已退金额与退款账户
 */
@Keep
@Parcelize
data class OrderReturnAccountModel(
    val base: ReturnAccountBase?,
    val account: ReturnAccountInfo?
) : Parcelable {

    /**
     * The refunded amount as a label and value pair.
     */
    @Keep
    @Parcelize
    data class ReturnAccountBase(
        val refundedAmountKey: String?,
        val refundedAmountValue: String?
    ) : Parcelable

    /**
     * The refund account's label, value and description text.
     */
    @Keep
    @Parcelize
    data class ReturnAccountInfo(
        val refundAccountKey: String?,
        val refundAccountValue: String?,
        val refundDesc: String?
    ) : Parcelable
}
