/*
 * Carries one section title of the points redeem list, given either as text or as a string
 * resource id for both title and desc. tips is a body property. It is parceled last, after the
 * four constructor fields, but it is not part of equals, hashCode or copy, so a copy loses it.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 积分兑换列表的分组标题；文字为空时使用对应的字符串资源
 *
 * @param tips 标题旁的提示（如兑换商品的活动标题）
 */
data class RestaurantPointsRedeemTitleBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("titleRes")
    val titleRes: Int? = null,
    @SerializedName("descRes")
    val descRes: Int? = null
) : Parcelable {

    var tips: String? = null

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
        // tips is read only after the primary constructor has taken the four fields, which matches
        // writeToParcel writing it last.
        tips = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeValue(titleRes)
        parcel.writeValue(descRes)
        parcel.writeString(tips)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantPointsRedeemTitleBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantPointsRedeemTitleBean {
            return RestaurantPointsRedeemTitleBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantPointsRedeemTitleBean?> {
            return arrayOfNulls(size)
        }
    }
}
