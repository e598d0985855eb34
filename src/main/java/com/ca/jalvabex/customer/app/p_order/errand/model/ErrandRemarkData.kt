package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The remark row of an errand order: the remark so far, the hint shown without one, and how the
 * remark is typed.
 */
@Parcelize
data class ErrandRemarkData(
    val remark: String?,
    val remarkHint: String?,
    val remarkInputInfo: ErrandRemarkInputInfoData?
) : Parcelable
