/*
 * Carries one additional charge line: amounts, icons, a title and an optional nested
 * AdditionalChargeDesc. It writes the nested description inline through that class's own
 * writeToParcel and reads it back through its CREATOR, behind a presence flag. The field order
 * here and in AdditionalChargeDesc must stay in step.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

data class PreOrderAdditionalChargeEntity(
    val originAmount: String?,
    val desc: AdditionalChargeDesc?,
    val rightIcon: String?,
    var title: String?,
    var amount: String?,
    var icon: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else AdditionalChargeDesc.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originAmount)
        if (desc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            desc.writeToParcel(parcel, flags)
        }
        parcel.writeString(rightIcon)
        parcel.writeString(title)
        parcel.writeString(amount)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreOrderAdditionalChargeEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderAdditionalChargeEntity {
            return PreOrderAdditionalChargeEntity(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderAdditionalChargeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
