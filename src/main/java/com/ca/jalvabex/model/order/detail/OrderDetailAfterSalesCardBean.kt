package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情售后入口卡片
 */
data class OrderDetailAfterSalesCardBean(
    val title: String?,
    val desc: String?,
    /*点击跳转链接*/
    val link: String?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailAfterSalesCardBean> {
        override fun createFromParcel(parcel: Parcel): OrderDetailAfterSalesCardBean {
            return OrderDetailAfterSalesCardBean(
                title = parcel.readString(),
                desc = parcel.readString(),
                link = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailAfterSalesCardBean?> {
            return arrayOfNulls(size)
        }
    }
}
