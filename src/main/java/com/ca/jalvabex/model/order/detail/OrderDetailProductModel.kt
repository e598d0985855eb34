package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 帮我送（跑腿）订单小票中的物品行。Its list adapter is not in the tree, so the row shows a
 * title and a content text, the shape of the other receipt rows.
 */
data class OrderDetailProductModel(
    val title: String?,
    val content: String?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailProductModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailProductModel {
            return OrderDetailProductModel(
                title = parcel.readString(),
                content = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
