package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One rolling word of the home search bar: the word shown, the search source it is sent with, and
 * an optional link opened instead of searching.
 */
data class HomeMarqueeBean(
    @SerializedName("name")
    val name: String?,
    @SerializedName("source")
    val source: String?,
    @SerializedName("appLink")
    val appLink: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(source)
        dest.writeString(appLink)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeMarqueeBean> {
            override fun createFromParcel(parcel: Parcel): HomeMarqueeBean {
                return HomeMarqueeBean(parcel)
            }

            override fun newArray(size: Int): Array<HomeMarqueeBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
