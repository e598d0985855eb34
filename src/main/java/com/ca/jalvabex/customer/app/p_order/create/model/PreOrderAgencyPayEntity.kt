/*
 * Holds a title and message pair and copies both strings to and from a Parcel in the same order.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

data class PreOrderAgencyPayEntity(
    val title:String?,
    val message:String?
): Parcelable {
    /**
     * No presence flags are needed, since readString gives back null for a string that was written
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreOrderAgencyPayEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderAgencyPayEntity {
            return PreOrderAgencyPayEntity(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderAgencyPayEntity?> {
            return arrayOfNulls(size)
        }
    }
}
