package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The item of an errand order: the kinds and the weight range to choose from, and the current
 * choice (its summary line in content).
 */
@Parcelize
data class ErrandItemInfoData(
    val itemTypes: List<ErrandItemTypesData>?,
    val itemWeight: ErrandItemWeightData?,
    val defaultSelected: SelectedItemInfo?
) : Parcelable {

    /**
     * The chosen kind and weight and the line that sums them up.
     */
    @Parcelize
    data class SelectedItemInfo(
        val typeCode: String?,
        val weight: Int?,
        val content: String?
    ) : Parcelable
}
