/*
 * Parcelable holder for one indicator entry with three nullable strings, read back from a Parcel
 * by CREATOR through the private constructor.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter

import android.os.Parcel
import android.os.Parcelable

data class SuperCouponIndicatorData(
    val name: String?,
    val type: String?,
    val shippingType: String?
) : Parcelable {

    /**
     * Must read in the same order writeToParcel writes (name, type, shippingType), or every field
     * shifts; a null written by writeString reads back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(shippingType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SuperCouponIndicatorData> {
        override fun createFromParcel(parcel: Parcel): SuperCouponIndicatorData {
            return SuperCouponIndicatorData(parcel)
        }

        override fun newArray(size: Int): Array<SuperCouponIndicatorData?> {
            return arrayOfNulls(size)
        }
    }
}
