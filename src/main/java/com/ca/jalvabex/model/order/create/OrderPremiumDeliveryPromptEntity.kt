package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 高端配送的说明弹窗
 */
@Parcelize
data class OrderPremiumDeliveryPromptEntity(
    val title: String?,
    val content: String?
) : Parcelable
