package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.common.DcmThirdAdsModel

/**
 * 订单详情页广告位；mapUrl 为第三方（DCM）广告的上报/点击链接
 */
data class OrderDetailAdsModel(
    /*广告渠道*/
    val channel: String?,
    /*曝光上报地址*/
    val mapUrl: DcmThirdAdsModel?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        if (mapUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mapUrl.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailAdsModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailAdsModel {
            return OrderDetailAdsModel(
                channel = parcel.readString(),
                mapUrl = if (parcel.readInt() == 0) null else DcmThirdAdsModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderDetailAdsModel?> {
            return arrayOfNulls(size)
        }
    }
}
