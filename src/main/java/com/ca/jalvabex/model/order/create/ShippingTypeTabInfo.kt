package com.ca.jalvabex.model.order.create

import android.os.Parcel
import android.os.Parcelable

/**
 * 下单页配送方式标签。tag is set by the tab layout for the tab's marker, after the server data.
 */
data class ShippingTypeTabInfo(
    /*配送方式*/
    val shippingType: Int,
    /*标签文案*/
    val table: String?,
    /*标签角标*/
    var tag: String? = null
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values (shippingType is never null) carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shippingType)
        parcel.writeString(table)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingTypeTabInfo> {
        override fun createFromParcel(parcel: Parcel): ShippingTypeTabInfo {
            return ShippingTypeTabInfo(
                shippingType = parcel.readInt(),
                table = parcel.readString(),
                tag = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShippingTypeTabInfo?> {
            return arrayOfNulls(size)
        }
    }
}
