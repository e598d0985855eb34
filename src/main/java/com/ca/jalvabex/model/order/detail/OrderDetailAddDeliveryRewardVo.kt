package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情"加派骑手红包"入口
 */
data class OrderDetailAddDeliveryRewardVo(
    val title: String?,
    val buttonText: String?,
    /*加派类型，查询加派红包弹窗时带上*/
    val additionalType: String?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(buttonText)
        parcel.writeString(additionalType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailAddDeliveryRewardVo> {
        override fun createFromParcel(parcel: Parcel): OrderDetailAddDeliveryRewardVo {
            return OrderDetailAddDeliveryRewardVo(
                title = parcel.readString(),
                buttonText = parcel.readString(),
                additionalType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailAddDeliveryRewardVo?> {
            return arrayOfNulls(size)
        }
    }
}
