/*
 * Represents one evaluation row: a nullable business-type code and an untyped order payload,
 * written to a Parcel by hand.
 */
package com.ca.jalvabex.model.order.list

import android.os.Parcel
import android.os.Parcelable

data class OrderEvaluateRowsBean(
        val businessType: Int?,
        val orderInfo: Any?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (businessType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(businessType)
        }
        // writeValue tags the payload's type so that readValue can rebuild it, and it throws at
        // runtime for types that Parcel cannot write.
        dest.writeValue(orderInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderEvaluateRowsBean> = object : Parcelable.Creator<OrderEvaluateRowsBean> {
            override fun createFromParcel(parcel: Parcel): OrderEvaluateRowsBean {
                // Reads must mirror writeToParcel: first the presence int, then businessType only
                // when present, then the payload using this class's loader.
                return OrderEvaluateRowsBean(
                        if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readValue(OrderEvaluateRowsBean::class.java.getClassLoader()))
            }

            override fun newArray(size: Int): Array<OrderEvaluateRowsBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
