package com.ca.jalvabex.customer.manager

import android.os.Parcel
import android.os.Parcelable

/**
 * The place a link was made for (city, country, city id and coordinates), so the app can tell
 * whether it points into another city than the current one.
 */
data class AppLinkAddress(
    val city: String,
    val country: String?,
    val wechatId: Int?,
    val lat: Double?,
    val lng: Double?
) : Parcelable {

    /**
     * Whether the link carries a usable place: a city id and coordinates inside the valid
     * latitude and longitude ranges.
     */
    fun checkAddressValid(): Boolean {
        val latitude = lat ?: return false
        val longitude = lng ?: return false
        return wechatId != null &&
            latitude in -90.0..90.0 &&
            longitude in -180.0..180.0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeValue(wechatId)
        parcel.writeValue(lat)
        parcel.writeValue(lng)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppLinkAddress> = object : Parcelable.Creator<AppLinkAddress> {
            override fun createFromParcel(parcel: Parcel): AppLinkAddress {
                // Read in the order writeToParcel writes.
                return AppLinkAddress(
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Double::class.java.classLoader) as? Double,
                    parcel.readValue(Double::class.java.classLoader) as? Double
                )
            }

            override fun newArray(size: Int): Array<AppLinkAddress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
