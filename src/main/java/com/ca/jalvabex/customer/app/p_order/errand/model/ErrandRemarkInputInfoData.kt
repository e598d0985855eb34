package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * How the remark of an errand order is typed: the input's hint, its length limit and the quick
 * phrases that can be tapped in.
 */
@Parcelize
data class ErrandRemarkInputInfoData(
    val inputHint: String?,
    val maxLength: Int?,
    val quickTags: List<String>?
) : Parcelable
