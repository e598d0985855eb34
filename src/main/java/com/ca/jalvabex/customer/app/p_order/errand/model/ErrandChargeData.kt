package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity
import kotlinx.parcelize.Parcelize

/**
 * One fee line of an errand order (delivery fee, service fee, ...): its name, the amount as the
 * server formats it, and an optional explanation shown in a hint dialog behind the "?" icon.
 */
@Parcelize
data class ErrandChargeData(
    val title: String?,
    val amount: String?,
    val desc: PromptDescEntity?
) : Parcelable
