/*
 * Holds one html description line with an optional trailing label, and flattens it to a Parcel as
 * two strings so it can travel inside the points explanation lists.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 积分说明里的一行描述
 *
 * @param productDescHtml 描述文案（html）
 * @param rightDesc 描述后面的标签文案
 */
data class DescDetailListBean(
    @SerializedName("productDescHtml")
    val productDescHtml: String? = null,
    @SerializedName("rightDesc")
    val rightDesc: String? = null
) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel writes them: productDescHtml, then rightDesc.
     * Swapping either side would put each text into the other's field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productDescHtml)
        parcel.writeString(rightDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DescDetailListBean> {
        override fun createFromParcel(parcel: Parcel): DescDetailListBean {
            return DescDetailListBean(parcel)
        }

        override fun newArray(size: Int): Array<DescDetailListBean?> {
            return arrayOfNulls(size)
        }
    }
}
