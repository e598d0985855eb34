package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The weight range the user can pick for the item (whole units, as the slider moves) and the
 * weight picked so far.
 */
@Parcelize
data class ErrandItemWeightData(
    val minRange: Int?,
    val maxRange: Int?,
    val selected: Int?
) : Parcelable
