package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情订单级优惠
 */
data class OrderDetailDiscountChargeModel(
    val title: String?,
    val amount: String?,
    /*金额右侧标签图*/
    val rightIcon: String?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(amount)
        parcel.writeString(rightIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailDiscountChargeModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailDiscountChargeModel {
            return OrderDetailDiscountChargeModel(
                title = parcel.readString(),
                amount = parcel.readString(),
                rightIcon = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailDiscountChargeModel?> {
            return arrayOfNulls(size)
        }
    }
}
