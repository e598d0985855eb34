package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 费用说明弹窗（点击费用名称或问号弹出）
 */
data class OrderDetailChargeDoubtModel(
    val title: String?,
    val content: String?,
    val button: String?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(button)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailChargeDoubtModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailChargeDoubtModel {
            return OrderDetailChargeDoubtModel(
                title = parcel.readString(),
                content = parcel.readString(),
                button = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailChargeDoubtModel?> {
            return arrayOfNulls(size)
        }
    }
}
