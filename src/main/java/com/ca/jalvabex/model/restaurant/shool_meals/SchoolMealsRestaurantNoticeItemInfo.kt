/*
 * Holds one note, parcelled as icon then content. The Parcel constructor reads the two strings
 * back in that order, and SchoolMealsRestaurantInstructionInfo rebuilds its note list through this
 * CREATOR. Null strings stay null.
 */
package com.ca.jalvabex.model.restaurant.shool_meals

import android.os.Parcel
import android.os.Parcelable

/**
 * 团餐店铺说明里的一条提示
 */
data class SchoolMealsRestaurantNoticeItemInfo(
    val icon: String? = null,
    val content: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchoolMealsRestaurantNoticeItemInfo> {
        override fun createFromParcel(parcel: Parcel): SchoolMealsRestaurantNoticeItemInfo {
            return SchoolMealsRestaurantNoticeItemInfo(parcel)
        }

        override fun newArray(size: Int): Array<SchoolMealsRestaurantNoticeItemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
