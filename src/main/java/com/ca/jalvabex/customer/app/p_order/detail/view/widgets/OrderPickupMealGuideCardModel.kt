/*
 * Holds the optional pickup description and makes it Parcelable by hand, writing desc as a single
 * string.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.widgets

import android.os.Parcel
import android.os.Parcelable

data class OrderPickupMealGuideCardModel(val desc: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read fields in the same order writeToParcel writes them, and a null
     * desc is read back as null.
     */
    companion object CREATOR : Parcelable.Creator<OrderPickupMealGuideCardModel> {
        override fun createFromParcel(parcel: Parcel): OrderPickupMealGuideCardModel {
            return OrderPickupMealGuideCardModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderPickupMealGuideCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
