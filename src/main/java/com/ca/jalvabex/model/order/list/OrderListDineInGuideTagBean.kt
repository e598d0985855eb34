/*
 * Holds one nullable type and description pair, parcelable via @Parcelize.
 */
package com.ca.jalvabex.model.order.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderListDineInGuideTagBean(
    val type: String?,
    val desc: String?
):Parcelable
