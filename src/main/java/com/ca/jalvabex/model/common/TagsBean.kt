/*
 * Carries an optional tag style and title and round-trips them through an Android Parcel. It
 * writes styleType then title and reads them back in that order through the Parcel constructor
 * that CREATOR calls.
 */
package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable

data class TagsBean(
    val styleType: String? = null,  //  "FEATURED" 特色风味, "SPINNER_RANKING" 排名, "BEST_SELLER" 热销，"NEW" 上新，"RECOMMEND" 推荐（"店长推荐"）"JALVABEX_CHOICE" 超值组合 "HALAL" 清真 "LOWEST_PRICE" - 价格力超高 "Sales-Review" -销量超高 "City-Club" -家乡风味
    val title: String? = null,
) : Parcelable {
    /**
     * Null values survive the round trip, since readString returns null where writeString wrote
     * null, which matches the null defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(styleType)
            writeString(title)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagsBean> {
            override fun createFromParcel(parcel: Parcel): TagsBean {
                return TagsBean(parcel)
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<out TagsBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
