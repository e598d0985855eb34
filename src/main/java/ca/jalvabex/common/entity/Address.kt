package ca.jalvabex.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * The location the search config was resolved for: its coordinates, the business-area name shown
 * to the user and the country it lies in. Any key missing from the reply stays null.
 */
@Parcelize
data class Address(
    val lat: Double? = null,
    val lng: Double? = null,
    val businessAddress: String? = null,
    val countryCode: String? = null
) : Parcelable, Serializable
