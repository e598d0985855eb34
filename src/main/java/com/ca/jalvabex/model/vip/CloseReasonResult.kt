package com.ca.jalvabex.model.vip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The reason the user chose for cancelling the subscription, handed back to the manager page: its
 * type and the text typed for it.
 */
@Parcelize
data class CloseReasonResult(
    val type: String,
    val reasonContent: String?,
) : Parcelable
