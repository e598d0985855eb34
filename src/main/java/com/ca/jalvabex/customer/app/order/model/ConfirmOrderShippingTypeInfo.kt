package com.ca.jalvabex.customer.app.order.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Description: 配送方式
 */

@Parcelize
data class ConfirmOrderShippingTypeInfo(
    val tag: String?,
): Parcelable
