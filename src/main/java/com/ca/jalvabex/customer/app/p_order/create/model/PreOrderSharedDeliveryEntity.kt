package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *desc : 与他人拼单
 */
@Parcelize
class PreOrderSharedDeliveryEntity(
    val icon: String?,
    val desc: String?
) : Parcelable
