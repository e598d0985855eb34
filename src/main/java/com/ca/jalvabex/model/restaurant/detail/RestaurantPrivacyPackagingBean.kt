/*
 * Holds the privacy packaging label of a store as a single title string, parceled as one nullable
 * string.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺的隐私包装标识；title 为空时不展示
 */
data class RestaurantPrivacyPackagingBean(
    @SerializedName("title")
    val title: String? = null
) : Parcelable {

    /**
     * readString returns null for a null title written by writeString, so a hidden label stays
     * hidden after parceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantPrivacyPackagingBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantPrivacyPackagingBean {
            return RestaurantPrivacyPackagingBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantPrivacyPackagingBean?> {
            return arrayOfNulls(size)
        }
    }
}
