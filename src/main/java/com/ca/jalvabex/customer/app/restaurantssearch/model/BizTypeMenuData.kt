package com.ca.jalvabex.customer.app.restaurantssearch.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class BizTypeMenuData(
    var tabName: String?,
    @SerializedName("businessType")
    var bizType: Int? = 1,
    @SerializedName("bubble")
    var tagName: String?,
    val subs: List<BizTypeSubData>?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly: tabName, flag plus bizType, tagName, then flag,
     * size and each sub.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) List(parcel.readInt()) { BizTypeSubData.CREATOR.createFromParcel(parcel) } else null
    )

    /**
     * Gson can leave bizType null even with the default, so read it through here to get 1.
     */
    val bizTypeValue: Int
        get() = bizType ?: 1

    /**
     * The first page of this tab's result when the server sends it with the tab list, kept as raw
     * JSON ({type, foreign, data}); ChRestaurantSearchTabAndBannerZipBean parses it into a
     * SearchResultBusinessInfo. Not parcelled: it is only read right after the tab request, never
     * after a restore.
     */
    @SerializedName("searchResult")
    var searchResultJson: JsonElement? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabName)
        // nullable values are prefixed with a presence flag
        val bizType = this.bizType
        if (bizType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bizType)
        }
        parcel.writeString(tagName)
        val subs = this.subs
        // A null list writes only a 0 flag, so it reads back as null, unlike an empty list (flag
        // 1, size 0).
        if (subs == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(subs.size)
        for (sub in subs) {
            // Subs are written inline, so the reader must rebuild them with BizTypeSubData.CREATOR
            // in the same order.
            sub.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BizTypeMenuData> {
        override fun createFromParcel(parcel: Parcel): BizTypeMenuData {
            return BizTypeMenuData(parcel)
        }

        override fun newArray(size: Int): Array<BizTypeMenuData?> {
            return arrayOfNulls(size)
        }
    }
}
