/*
 * Carries three nullable strings and round-trips them through an Android Parcel. writeToParcel
 * writes leftInfo, rightInfo and styleType in that order. CREATOR rebuilds the object through the
 * Parcel constructor, which reads them back in the same order.
 */
package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable

data class RestaurantItemStatusModule(val leftInfo: String?,
                                      val rightInfo: String?,
                                      val styleType: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * A new field must be appended here and at the same position in the constructor, or every
     * later value is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leftInfo)
        parcel.writeString(rightInfo)
        parcel.writeString(styleType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestaurantItemStatusModule> {
            override fun createFromParcel(parcel: Parcel): RestaurantItemStatusModule {
                return RestaurantItemStatusModule(parcel)
            }

            override fun newArray(size: Int): Array<RestaurantItemStatusModule?> {
                return arrayOfNulls(size)
            }
        }
    }

}
