/*
 * Holds one activity style tag of a goods item, a type string plus display text, parcelled as two
 * strings.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 商品详情的活动样式标签（activityStyleTags）
 *
 * @param type 标签类型，见 GoodsStyleTagType 与 GoodTagsStyle
 * @param title 标签文案
 */
data class GoodsStyleTagBean(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null
) : Parcelable {

    /**
     * type stays the raw server string. Nothing here checks it against GoodsStyleTagType or
     * GoodTagsStyle, so unknown values pass through unchanged.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsStyleTagBean> {
        override fun createFromParcel(parcel: Parcel): GoodsStyleTagBean {
            return GoodsStyleTagBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsStyleTagBean?> {
            return arrayOfNulls(size)
        }
    }
}
