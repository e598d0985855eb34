/*
 * Holds one earn-points task as two strings, type and rewardHtml. A hand-written Parcelable
 * parcels them, and its constructor reads the fields in the order writeToParcel writes them.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺积分的一个赚积分任务
 *
 * @param type 任务类型，见 RestaurantPointsTaskItemType
 * @param rewardHtml 任务奖励说明（html）
 */
data class RestaurantPointsDetailTaskItemBean(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("rewardHtml")
    val rewardHtml: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(rewardHtml)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR. Naming the companion CREATOR
     * exposes it as that field on the class.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantPointsDetailTaskItemBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantPointsDetailTaskItemBean {
            return RestaurantPointsDetailTaskItemBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantPointsDetailTaskItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
