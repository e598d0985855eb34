/*
 * Parcels a confirmation code and a nullable hide flag, encoding the flag as 0 for null, or 1
 * followed by 1 or 0.
 */
package com.ca.jalvabex.model.order.list

import android.os.Parcel
import android.os.Parcelable

data class ConfirmationCodeBean(val code: String? = null, val isHideCode: Boolean? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConfirmationCodeBean> {
        override fun createFromParcel(parcel: Parcel): ConfirmationCodeBean {
            return ConfirmationCodeBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ConfirmationCodeBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The argument is evaluated first, so the inner writeInt(1) lands before the value: true
        // writes 1 then 1, and null writes only 0.
        parcel.writeInt(if (isHideCode == null) 0 else {
            parcel.writeInt(1)
            if (isHideCode) 1 else 0
        })
    }

}
