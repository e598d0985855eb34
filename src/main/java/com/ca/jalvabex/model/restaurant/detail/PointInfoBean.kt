/*
 * Holds the two points texts returned after a restaurant is added to favourites, parcelled as two
 * strings so they can be passed between components.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 收藏店铺后返回的积分信息，用于收藏成功弹窗
 *
 * @param collectDesc 本次收藏获得积分的说明；为空时不弹窗
 * @param totalDesc 累计积分的说明
 */
data class PointInfoBean(
    @SerializedName("collectDesc")
    val collectDesc: String? = null,
    @SerializedName("totalDesc")
    val totalDesc: String? = null
) : Parcelable {

    /**
     * Reads collectDesc, then totalDesc, matching writeToParcel. Both may be null, which
     * writeString and readString keep.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collectDesc)
        parcel.writeString(totalDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointInfoBean> {
        override fun createFromParcel(parcel: Parcel): PointInfoBean {
            return PointInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<PointInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
