package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺详情的平台积分卡片
 *
 * @param points 本单可得的平台积分
 * @param rewardDesc 积分说明（html）
 */
data class MiliInfoDtoBean(
    @SerializedName("points")
    val points: String? = null,
    @SerializedName("rewardDesc")
    val rewardDesc: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(points)
        parcel.writeString(rewardDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiliInfoDtoBean> {
        override fun createFromParcel(parcel: Parcel): MiliInfoDtoBean {
            return MiliInfoDtoBean(parcel)
        }

        override fun newArray(size: Int): Array<MiliInfoDtoBean?> {
            return arrayOfNulls(size)
        }
    }
}
