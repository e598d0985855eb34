/*
 * Carries an after-sales refund reason across Android Parcels. It writes a presence flag before
 * the nullable refundType, then writes refundDesc.
 */
package com.ca.jalvabex.customer.app.p_order.services.model

import android.os.Parcel
import android.os.Parcelable

data class AfterSalesReasonEntity(
    val refundType: Int?,
    val refundDesc: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a leading flag marks whether refundType is present
        if (refundType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(refundType)
        }
        parcel.writeString(refundDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AfterSalesReasonEntity> {
        override fun createFromParcel(parcel: Parcel): AfterSalesReasonEntity {
            // Reads must follow the writeToParcel order. A 0 flag yields null without reading a
            // value; otherwise the next int is refundType. For refundType 3, the parcel holds 1,
            // then 3, then the string.
            return AfterSalesReasonEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AfterSalesReasonEntity?> {
            return arrayOfNulls(size)
        }
    }
}
