package com.ca.jalvabex.model.address

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Coordinates of a searched address, as decimal strings.
 */
@Parcelize
data class AddressLocationModel(
    @SerializedName("lat")
    val lat: String?,
    @SerializedName("lon")
    val lon: String?,
) : Parcelable
