/*
 * Holds the category name and source type for a goods-list title row, plus a mutable tip, and
 * parcels all three as strings in a fixed order.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 商品的标题显示
 */
data class GoodsTitleBean(val categoryName: String?, val sourceType: GoodsTitleSourceType) : Parcelable{
    /**
     * Tip shown by the category title (the first row's subtitle moved up by the goods list).
     */
    var goodsTips: String? = null

    /**
     * Reads back in writeToParcel's order; the `!!` and valueOf throw if the stored name is null
     * or no longer matches a GoodsTitleSourceType constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        GoodsTitleSourceType.valueOf(parcel.readString()!!)
    ) {
        // goodsTips is outside the primary constructor, so it is set here after construction and
        // is left out of the data class's equals, hashCode and copy.
        goodsTips = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        // Writing the enum by name rather than by ordinal means reordering the constants does not
        // change what is read back.
        parcel.writeString(sourceType.name)
        parcel.writeString(goodsTips)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsTitleBean> {
        override fun createFromParcel(parcel: Parcel): GoodsTitleBean {
            return GoodsTitleBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsTitleBean?> {
            return arrayOfNulls(size)
        }
    }

}
