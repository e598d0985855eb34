package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A tag drawn on a corner of a goods picture (bottom right, or top left): its text and its type.
 */
data class GoodsBottomRightTagBean(
    @SerializedName("title")
    val title: String?,
    @SerializedName("tagType")
    val tagType: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(tagType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsBottomRightTagBean> {
            override fun createFromParcel(parcel: Parcel): GoodsBottomRightTagBean = GoodsBottomRightTagBean(parcel)

            override fun newArray(size: Int): Array<GoodsBottomRightTagBean?> = arrayOfNulls(size)
        }
    }
}
