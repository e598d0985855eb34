/*
 * Holds the shipping type note of the restaurant detail summary and parcels its title and desc as
 * two strings in a fixed order.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺详情简介里的配送方式说明
 */
data class ShippingTypeInfoBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null
) : Parcelable {

    /**
     * 标题和内容都有文字时才展示。
     */
    val isShowRestaurantDetailShippingTypeInfo: Boolean
        get() = !title.isNullOrBlank() && !desc.isNullOrBlank()

    /**
     * The show check treats blank text as empty. A title "Pickup" with desc "  " is not shown, and
     * that stays true after a round trip because both strings are parceled unchanged.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingTypeInfoBean> {
        override fun createFromParcel(parcel: Parcel): ShippingTypeInfoBean {
            return ShippingTypeInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<ShippingTypeInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
