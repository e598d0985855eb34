/*
 * Holds the restaurant status popup shown on entering a restaurant, with a show flag, text and
 * status code, and parcels all three with nulls preserved.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺状态弹窗信息（按配送方式下发）
 *
 * @param show 进入店铺时是否弹出；null 按不弹处理
 * @param title 弹窗文案
 * @param status 店铺状态，与 AppConstants.RestaurantStatus 的 value 比较（休息、打烊、忙碌、超出配送范围、已删除）
 */
data class RestaurantDetailPopupInfoBean(
    @SerializedName("show")
    val show: Boolean? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("status")
    val status: Int? = null
) : Parcelable {

    /**
     * readValue and writeValue tag each value with its type, so a null show or status comes back
     * as null rather than false or 0. Reading must follow the writing order: show, title, status.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(show)
        parcel.writeString(title)
        parcel.writeValue(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantDetailPopupInfoBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantDetailPopupInfoBean {
            return RestaurantDetailPopupInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantDetailPopupInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
