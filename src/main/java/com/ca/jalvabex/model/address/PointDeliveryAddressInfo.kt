package com.ca.jalvabex.model.address

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One delivery point; returned to the order page in the intent.
 */
@Parcelize
data class PointDeliveryAddressInfo(
    /** Id of the point, sent as the order's address id. */
    @SerializedName("id")
    val id: Long?,
    @SerializedName("fullAddress")
    val fullAddress: String?,
    /** Name or remark of the point, e.g. "Front desk". */
    @SerializedName("addressRemark")
    val addressRemark: String?,
) : Parcelable
