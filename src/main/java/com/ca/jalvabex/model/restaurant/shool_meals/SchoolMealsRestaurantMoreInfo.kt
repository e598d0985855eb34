/*
 * Holds the "more" sheet. writeToParcel writes the title and then the content list with
 * writeTypedList. The Parcel constructor reads the title and rebuilds the list through
 * SchoolMealsRestaurantMoreInfoContent.CREATOR in the same order. A null title, a null list or a
 * null entry comes back as null.
 */
package com.ca.jalvabex.model.restaurant.shool_meals

import android.os.Parcel
import android.os.Parcelable

/**
 * 团餐店铺的“更多”说明，点开以底部弹窗展示
 */
data class SchoolMealsRestaurantMoreInfo(
    val title: String? = null,
    val contents: List<SchoolMealsRestaurantMoreInfoContent?>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(SchoolMealsRestaurantMoreInfoContent.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(contents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchoolMealsRestaurantMoreInfo> {
        override fun createFromParcel(parcel: Parcel): SchoolMealsRestaurantMoreInfo {
            return SchoolMealsRestaurantMoreInfo(parcel)
        }

        override fun newArray(size: Int): Array<SchoolMealsRestaurantMoreInfo?> {
            return arrayOfNulls(size)
        }
    }
}
