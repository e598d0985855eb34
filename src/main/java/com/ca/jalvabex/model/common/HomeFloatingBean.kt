package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The floating icon shown over the home and order pages: its picture, the link a tap opens, and
 * the floating type reported with the click.
 */
data class HomeFloatingBean(
    @SerializedName("link")
    val link: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("floatingType")
    val floatingType: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(floatingType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeFloatingBean> {
            override fun createFromParcel(parcel: Parcel): HomeFloatingBean {
                return HomeFloatingBean(parcel)
            }

            override fun newArray(size: Int): Array<HomeFloatingBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
