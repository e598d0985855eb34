/*
 * Carries a recommendation card that leads into the local-life section, parcelled as four strings.
 * writeToParcel writes title, desc, link and homeListLink in that order, and the Parcel
 * constructor reads them back in the same order, so both must change together. A null string
 * round-trips as null.
 */
package com.ca.jalvabex.model.restaurant.search

import android.os.Parcel
import android.os.Parcelable

/**
 * 推荐分流里引流到本地生活的卡片
 */
data class RecommendLocalLifeDrainageCardDataBean(
    val title: String? = null,
    val desc: String? = null,
    val link: String? = null,
    val homeListLink: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order here is the only link to the constructor's reads, since Parcel stores no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(link)
        parcel.writeString(homeListLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendLocalLifeDrainageCardDataBean> {
        override fun createFromParcel(parcel: Parcel): RecommendLocalLifeDrainageCardDataBean {
            return RecommendLocalLifeDrainageCardDataBean(parcel)
        }

        override fun newArray(size: Int): Array<RecommendLocalLifeDrainageCardDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
