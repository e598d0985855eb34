/*
 * Moves a confirmation code and an optional hide flag between Android components through a Parcel.
 * The Parcel constructor must consume values in exactly the order that writeToParcel produces
 * them.
 */
package com.ca.jalvabex.model.order.success

import android.os.Parcel
import android.os.Parcelable

data class ConfirmationCodeBean(val code: String?, val isHideCode: Boolean?): Parcelable {
    /**
     * Reads the code and then a presence int. A presence of 0 gives null. Otherwise a second int
     * sets the flag, so the pair 1,0 restores false and 1,1 restores true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // presence flag first, then the value itself
        if (isHideCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Inside this branch isHideCode is smart-cast to a non-null Boolean.
            parcel.writeInt(if (isHideCode) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationCodeBean> {
        override fun createFromParcel(parcel: Parcel): ConfirmationCodeBean {
            return ConfirmationCodeBean(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmationCodeBean?> {
            return arrayOfNulls(size)
        }
    }
}
