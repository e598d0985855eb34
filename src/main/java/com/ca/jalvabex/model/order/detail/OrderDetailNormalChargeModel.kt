package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情费用明细中的一项（名称 + 金额）
 */
data class OrderDetailNormalChargeModel(
    val title: String?,
    val amount: String?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailNormalChargeModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailNormalChargeModel {
            return OrderDetailNormalChargeModel(
                title = parcel.readString(),
                amount = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailNormalChargeModel?> {
            return arrayOfNulls(size)
        }
    }
}
