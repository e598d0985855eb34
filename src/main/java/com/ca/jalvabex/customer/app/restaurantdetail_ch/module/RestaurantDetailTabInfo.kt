/*
 * Describes one tab on the restaurant detail screen: its type, title, an evaluation count and
 * whether a back-to-top icon shows. The tab is parcelled by hand, and each nullable Int or Boolean
 * is written as a 0/1 presence int followed by the value.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

class RestaurantDetailTabInfo(
    val type: Int?,
    val title: String?,
    var evaluateNumber: Int?,
    @Transient
    var isShowBackToTopIcon: Boolean? = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(title)
        if (evaluateNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(evaluateNumber!!)
        }
        if (isShowBackToTopIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int: true becomes 1 and false becomes 0. The reader
            // treats any nonzero value as true.
            parcel.writeInt(if (isShowBackToTopIcon!!) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RestaurantDetailTabInfo> {
        override fun createFromParcel(parcel: Parcel): RestaurantDetailTabInfo {
            // Reads in write order. For example, the ints 1, 3 give type 3, while a lone 0 gives
            // null and does not consume a value.
            return RestaurantDetailTabInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RestaurantDetailTabInfo?> {
            return arrayOfNulls(size)
        }
    }
}
