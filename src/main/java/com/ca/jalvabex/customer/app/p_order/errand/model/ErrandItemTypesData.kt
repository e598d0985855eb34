package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * One kind of item the runner can carry (documents, food, ...): its code sent with the order, the
 * name shown, and whether it is the chosen one.
 */
@Parcelize
data class ErrandItemTypesData(
    val code: String?,
    val name: String?,
    var isSelected: Boolean = false
) : Parcelable
