/*
 * Parcelable data holding a title and nullable minimum and maximum values.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomTipEntity(
    val title: String?,
    val min: Double?,
    val max: Double?
): Parcelable
