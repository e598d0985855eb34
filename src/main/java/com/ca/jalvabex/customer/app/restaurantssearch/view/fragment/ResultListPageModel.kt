/*
 * Carries the search parameters handed to the result fragments and is parcelled as six nullable
 * strings. The getters turn null or empty values into empty strings.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import android.os.Parcel
import android.os.Parcelable
import ca.jalvabex.common.ktx.isHaveValue
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeSubData

data class ResultListPageModel(
    var shippingType: String?,
    var link: String?,
    var keyword: String?,
    var keywordSource: String?,
    var source: String?,
    var rTraceId: String?
) : Parcelable {
    val shippingTypeValue: String?
        get() = shippingType

    /**
     * This property lies outside the primary constructor, so equals, hashCode, toString, copy and
     * the parcel all skip it. It is empty again after unparcelling.
     */
    var dpTabSubs: List<BizTypeSubData> = ArrayList()

    /**
     * For example, null or "" yields "", and "pizza" yields "pizza". keywordSourceValue decides
     * with isHaveValue instead.
     */
    val linkValue: String
        get() = if (link?.isNotEmpty() == true) link!! else ""

    val keywordValue: String
        get() = if (keyword?.isNotEmpty() == true) keyword!! else ""

    val keywordSourceValue: String
        get() = if (keywordSource.isHaveValue()) keywordSource!! else ""

    val sourceValue: String
        get() = if (source?.isNotEmpty() == true) source!! else ""


    /**
     * Reads in the same order that writeToParcel writes, from shippingType to rTraceId. Changing
     * one order without the other swaps fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shippingType)
        dest.writeString(link)
        dest.writeString(keyword)
        dest.writeString(keywordSource)
        dest.writeString(source)
        dest.writeString(rTraceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultListPageModel> {
        override fun createFromParcel(parcel: Parcel): ResultListPageModel {
            return ResultListPageModel(parcel)
        }

        override fun newArray(size: Int): Array<ResultListPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
