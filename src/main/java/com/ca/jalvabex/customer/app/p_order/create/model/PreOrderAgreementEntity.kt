/*
 * Holds an agreement URL, a nullable selection flag and two labels, and flattens them to a Parcel.
 * Both sides use the order url, flag, labelConsent, labelAgreement.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

data class PreOrderAgreementEntity(val url:String?,
                                   val is_selected:Boolean?,
                                   val labelConsent:String?,
                                   val labelAgreement:String?) :Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // presence flag first, then the value itself
        if (is_selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_selected) 1 else 0)
        }
        parcel.writeString(labelConsent)
        parcel.writeString(labelAgreement)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreOrderAgreementEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderAgreementEntity {
            return PreOrderAgreementEntity(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderAgreementEntity?> {
            return arrayOfNulls(size)
        }
    }
}
