/*
 * Holds one section of the points explanation popup: a subtitle and its description lines, with a
 * null-free view of those lines for callers and nested parcelling through DescDetailListBean. For
 * example, descList [a, null, b] yields descList1 [a, b], and edits to that result do not change
 * descList.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 积分说明弹窗里的一节：小标题和若干描述
 */
data class PointsInfoDtoItemList(
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("descList")
    val descList: List<DescDetailListBean?>? = null
) : Parcelable {

    /**
     * 去掉空项后的描述，缺省时为空列表。每次调用返回新的列表。
     */
    val descList1: MutableList<DescDetailListBean>
        get() = descList?.filterNotNull()?.toMutableList() ?: mutableListOf()

    /**
     * Reads descList with DescDetailListBean.CREATOR. Null entries come back as null, and
     * descList1 then drops them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(DescDetailListBean.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subTitle)
        parcel.writeTypedList(descList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointsInfoDtoItemList> {
        override fun createFromParcel(parcel: Parcel): PointsInfoDtoItemList {
            return PointsInfoDtoItemList(parcel)
        }

        override fun newArray(size: Int): Array<PointsInfoDtoItemList?> {
            return arrayOfNulls(size)
        }
    }
}
