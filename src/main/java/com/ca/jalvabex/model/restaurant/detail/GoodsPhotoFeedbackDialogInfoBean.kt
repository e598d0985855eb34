/*
 * Holds the title, subtitle and reason choices for the goods photo feedback dialog, and parcels
 * them so the dialog can be rebuilt from its arguments.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 商品图片反馈弹窗的内容，通过 arguments 传给弹窗
 */
data class GoodsPhotoFeedbackDialogInfoBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("reasons")
    val reasons: List<GoodsPhotoFeedbackDialogReasonInfo?>? = null
) : Parcelable {

    /**
     * Reads the reasons list with the reason class's CREATOR. A null list comes back null, and
     * null entries inside it stay null, as written by writeTypedList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(GoodsPhotoFeedbackDialogReasonInfo.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeTypedList(reasons)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsPhotoFeedbackDialogInfoBean> {
        override fun createFromParcel(parcel: Parcel): GoodsPhotoFeedbackDialogInfoBean {
            return GoodsPhotoFeedbackDialogInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsPhotoFeedbackDialogInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
