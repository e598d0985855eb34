/*
 * Holds one section of the product detail text used by WeComProductData: an icon, a title and a
 * list of lines, parceled by hand.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 企微商品详情的一段活动说明
 */
data class WeComCampaignDescItem(
    @SerializedName("sectionIcon")
    val sectionIcon: String? = null,
    @SerializedName("sectionTitle")
    val sectionTitle: String? = null,
    @SerializedName("sectionItems")
    val sectionItems: List<String>? = null
) : Parcelable {

    /**
     * createStringArrayList reads the list that writeStringList wrote last, so a null list comes
     * back null. The two strings are read first, in write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionIcon)
        parcel.writeString(sectionTitle)
        parcel.writeStringList(sectionItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeComCampaignDescItem> {
        override fun createFromParcel(parcel: Parcel): WeComCampaignDescItem {
            return WeComCampaignDescItem(parcel)
        }

        override fun newArray(size: Int): Array<WeComCampaignDescItem?> {
            return arrayOfNulls(size)
        }
    }
}
