package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable

import com.jalvabex.ca.map.model.LatLngCompat

import kotlinx.parcelize.Parcelize

/**
 * A pickup or delivery address of an errand order: the saved address id (null for a located or
 * typed address), its coordinates, the address text and the contact line (name and phone).
 */
@Parcelize
data class ErrandAddressData(
    val addressId: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val addressContent: String? = null,
    val contactInfo: String? = null
) : Parcelable {

    /** The point on the map; a missing coordinate counts as 0.0. */
    val latLngCompat: LatLngCompat
        get() = LatLngCompat(lat ?: 0.0, lng ?: 0.0)
}
