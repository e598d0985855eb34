package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.domain.logic.request.RequestUtils
import com.google.gson.annotations.SerializedName

/**
 * 订单详情配送选项卡片：骑手上传的送达照片与备注
 */
data class OrderDetailDeliveryOptionCardBean(
    val title: String?,
    /*骑手上传的送达照片*/
    @SerializedName("deliverer_upload_img_url")
    val delivererUploadImgUrl: String?,
    /*送达照片缩略图*/
    val thumbnail: String?,
    /*骑手备注*/
    @SerializedName("deliverer_remark")
    val delivererRemark: String?
) : Parcelable {

    /**
     * Thumbnail when present, else the full uploaded image, assembled into a full URL.
     */
    val displayPhotoUrl: String?
        get() = RequestUtils.assembleImageUrl(if (thumbnail.isNotNullOrEmptyOrBlank()) thumbnail else delivererUploadImgUrl)

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(delivererUploadImgUrl)
        parcel.writeString(thumbnail)
        parcel.writeString(delivererRemark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailDeliveryOptionCardBean> {
        override fun createFromParcel(parcel: Parcel): OrderDetailDeliveryOptionCardBean {
            return OrderDetailDeliveryOptionCardBean(
                title = parcel.readString(),
                delivererUploadImgUrl = parcel.readString(),
                thumbnail = parcel.readString(),
                delivererRemark = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailDeliveryOptionCardBean?> {
            return arrayOfNulls(size)
        }
    }
}
