/*
 * Holds one item of the "more" sheet, parcelled as subTitle then address. The Parcel constructor
 * reads the same two strings in that order, and SchoolMealsRestaurantMoreInfo rebuilds its content
 * list through this CREATOR. Null strings stay null.
 */
package com.ca.jalvabex.model.restaurant.shool_meals

import android.os.Parcel
import android.os.Parcelable

/**
 * 团餐店铺“更多”说明弹窗里的一项
 */
data class SchoolMealsRestaurantMoreInfoContent(
    val subTitle: String? = null,
    val address: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subTitle)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchoolMealsRestaurantMoreInfoContent> {
        override fun createFromParcel(parcel: Parcel): SchoolMealsRestaurantMoreInfoContent {
            return SchoolMealsRestaurantMoreInfoContent(parcel)
        }

        override fun newArray(size: Int): Array<SchoolMealsRestaurantMoreInfoContent?> {
            return arrayOfNulls(size)
        }
    }
}
