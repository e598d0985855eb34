/*
 * Carries one nullable commit-order flag across Android parcels. A presence marker lets null, true
 * and false all survive the round trip.
 */
package com.ca.jalvabex.model.restaurant.shool_meals

import android.os.Parcel
import android.os.Parcelable

data class ShoolMealsRestaurantStatusInfo(
    val commitOrder: Boolean?
) : Parcelable {
    /**
     * The presence int is read first, and a second int is read only when it is non-zero, so this
     * order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null is written as a lone 0. A value is written as 1 followed by 1 or 0, so false
        // becomes the ints 1, 0.
        if (commitOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (commitOrder == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShoolMealsRestaurantStatusInfo> {
            override fun createFromParcel(parcel: Parcel): ShoolMealsRestaurantStatusInfo {
                return ShoolMealsRestaurantStatusInfo(parcel)
            }

            override fun newArray(size: Int): Array<ShoolMealsRestaurantStatusInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
