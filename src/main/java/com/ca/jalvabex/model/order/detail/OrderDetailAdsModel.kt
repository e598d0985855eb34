package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情页广告位；mapUrl 为第三方（DCM）曝光上报地址
 */
data class OrderDetailAdsModel(
    /*广告渠道*/
    val channel: String?,
    /*曝光上报地址*/
    val mapUrl: String?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        parcel.writeString(mapUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailAdsModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailAdsModel {
            return OrderDetailAdsModel(
                channel = parcel.readString(),
                mapUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailAdsModel?> {
            return arrayOfNulls(size)
        }
    }
}
