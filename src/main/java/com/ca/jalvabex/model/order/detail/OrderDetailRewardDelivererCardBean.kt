package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情"已打赏骑手"卡片
 */
data class OrderDetailRewardDelivererCardBean(
    val label: String?,
    /*打赏金额*/
    val amount: String?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailRewardDelivererCardBean> {
        override fun createFromParcel(parcel: Parcel): OrderDetailRewardDelivererCardBean {
            return OrderDetailRewardDelivererCardBean(
                label = parcel.readString(),
                amount = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailRewardDelivererCardBean?> {
            return arrayOfNulls(size)
        }
    }
}
