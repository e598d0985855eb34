/*
 * Holds the title and sections of a restaurant's points explanation popup, and parcels the
 * sections as a typed list of PointsInfoDtoItemList.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺积分说明（店铺详情的积分说明弹窗）
 */
data class PointsInfoDtoBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("itemList")
    val itemList: List<PointsInfoDtoItemList?>? = null
) : Parcelable {

    /**
     * Rebuilds each section through PointsInfoDtoItemList.CREATOR, which in turn rebuilds its own
     * description lines, so the whole nested structure comes back in one read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(PointsInfoDtoItemList.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(itemList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointsInfoDtoBean> {
        override fun createFromParcel(parcel: Parcel): PointsInfoDtoBean {
            return PointsInfoDtoBean(parcel)
        }

        override fun newArray(size: Int): Array<PointsInfoDtoBean?> {
            return arrayOfNulls(size)
        }
    }
}
