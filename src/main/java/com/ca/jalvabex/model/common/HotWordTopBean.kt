/*
 * Holds a home hot word and its search source, filled by Gson and passed between screens as a
 * Parcelable. writeToParcel writes name and then controlSearchSource, and the Parcel constructor,
 * reached through CREATOR, reads them back in that order.
 */
package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A hot word shown under the home search bar, and the search source a tap on it searches with.
 */
data class HotWordTopBean(
    @SerializedName("name")
    val name: String?,
    @SerializedName("controlSearchSource")
    val controlSearchSource: String?,
) : Parcelable {

    /**
     * Reads by position; swapping these two would give the name to controlSearchSource and the
     * other way round.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(controlSearchSource)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotWordTopBean> {
            override fun createFromParcel(parcel: Parcel): HotWordTopBean {
                return HotWordTopBean(parcel)
            }

            override fun newArray(size: Int): Array<HotWordTopBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
