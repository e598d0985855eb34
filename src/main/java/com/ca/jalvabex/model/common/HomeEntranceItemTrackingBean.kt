package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Tracking values a home entrance or banner carries; they are reported with its view and click
 * events.
 */
data class HomeEntranceItemTrackingBean(
    @SerializedName("optionKey")
    val optionKey: String?,
    @SerializedName("optionValue")
    val optionValue: String?,
    @SerializedName("optionTitle")
    val optionTitle: String?,
) : Parcelable {

    /**
     * Reads key, value and title, the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionKey)
        dest.writeString(optionValue)
        dest.writeString(optionTitle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeEntranceItemTrackingBean> {
            override fun createFromParcel(parcel: Parcel): HomeEntranceItemTrackingBean {
                return HomeEntranceItemTrackingBean(parcel)
            }

            override fun newArray(size: Int): Array<HomeEntranceItemTrackingBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
