package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情退款提示卡片
 */
data class OrderDetailRefundTipModel(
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

    companion object CREATOR : Parcelable.Creator<OrderDetailRefundTipModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailRefundTipModel {
            return OrderDetailRefundTipModel(
                title = parcel.readString(),
                content = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailRefundTipModel?> {
            return arrayOfNulls(size)
        }
    }
}
