/*
 * Holds the platform points card for a restaurant's detail page, with the points rules shown on
 * tap, and parcels its three fields in constructor order.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.coupon.PlatformPointRedeemRulesItem
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 店铺详情的平台积分卡片
 *
 * @param points 本单可得的平台积分
 * @param rewardDesc 积分说明（html）
 * @param descList 点击卡片弹出的平台积分规则
 */
data class MiliInfoDtoBean(
    @SerializedName("points")
    val points: String? = null,
    @SerializedName("rewardDesc")
    val rewardDesc: String? = null,
    @SerializedName("descList")
    val descList: List<PlatformPointRedeemRulesItem?>? = null
) : Parcelable {

    /**
     * parcelableCreator looks up the Parcelable creator of PlatformPointRedeemRulesItem, the
     * counterpart of writeTypedList below. A null rules list reads back as null, and null entries
     * stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(parcelableCreator<PlatformPointRedeemRulesItem>())
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(points)
        parcel.writeString(rewardDesc)
        // Writes each rule through its own writeToParcel, entry by entry, in list order.
        parcel.writeTypedList(descList)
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
