/*
 * Holds the instruction block of a school-meals restaurant: the notes as a typed list and the
 * "more" entry as a nested Parcelable. writeToParcel writes noteItems and then more, and the
 * Parcel constructor reads them in that order, rebuilding the notes through
 * SchoolMealsRestaurantNoticeItemInfo.CREATOR. A null list or a null "more" stays null after the
 * round trip.
 */
package com.ca.jalvabex.model.restaurant.shool_meals

import android.os.Parcel
import android.os.Parcelable

/**
 * 团餐店铺的说明区：若干提示和一个“更多”入口
 */
data class SchoolMealsRestaurantInstructionInfo(
    val noteItems: List<SchoolMealsRestaurantNoticeItemInfo?>? = null,
    val more: SchoolMealsRestaurantMoreInfo? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SchoolMealsRestaurantNoticeItemInfo.CREATOR),
        parcel.readParcelable(SchoolMealsRestaurantMoreInfo::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(noteItems)
        parcel.writeParcelable(more, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchoolMealsRestaurantInstructionInfo> {
        override fun createFromParcel(parcel: Parcel): SchoolMealsRestaurantInstructionInfo {
            return SchoolMealsRestaurantInstructionInfo(parcel)
        }

        override fun newArray(size: Int): Array<SchoolMealsRestaurantInstructionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
