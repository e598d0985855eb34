package com.ca.jalvabex.model.vip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One membership benefit shown as a row on the "mine" page: its title, short description and icon.
 */
data class VipThumbnailsBean(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("icon")
    val icon: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in declaration order; [CREATOR] reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipThumbnailsBean> = object : Parcelable.Creator<VipThumbnailsBean> {
            override fun createFromParcel(parcel: Parcel): VipThumbnailsBean =
                VipThumbnailsBean(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<VipThumbnailsBean?> = arrayOfNulls(size)
        }
    }
}
