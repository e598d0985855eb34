/*
 * Represents one selectable sub-option of a delivery option and stores it in an Android Parcel,
 * with the constructor reading the strings and flags in the same order writeToParcel writes them.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 配送选项子选项条目
 */
data class PreOrderDeliverySubOptionItem(
    val id: String?,
    val title: String?,
    val selected: Boolean?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PreOrderDeliverySubOptionItem> {
        override fun createFromParcel(parcel: Parcel): PreOrderDeliverySubOptionItem {
            return PreOrderDeliverySubOptionItem(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderDeliverySubOptionItem?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The nullable selected flag takes two ints: 0 alone for null, or 1 followed by 1 or 0. So
        // true is written as 1, 1 and false as 1, 0.
        val selected = selected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
