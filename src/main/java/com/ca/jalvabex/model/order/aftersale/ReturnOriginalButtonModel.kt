/*
 * Carries a button's name and nullable visibility across Android Parcels; writeToParcel and
 * CREATOR must keep the same field order: the name, then the visibility ints.
 */
package com.ca.jalvabex.model.order.aftersale

import android.os.Parcel
import android.os.Parcelable

data class ReturnOriginalButtonModel(
    val buttonName: String?,
    val visible: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonName)
        // Nullable Boolean is written as a presence flag followed by the value
        if (visible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (visible) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReturnOriginalButtonModel> {
        override fun createFromParcel(parcel: Parcel): ReturnOriginalButtonModel {
            // A first int of 0 yields a null visible; otherwise the next int decides, so the
            // written pair 1,0 reads back as false.
            return ReturnOriginalButtonModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReturnOriginalButtonModel?> {
            return arrayOfNulls(size)
        }
    }
}
