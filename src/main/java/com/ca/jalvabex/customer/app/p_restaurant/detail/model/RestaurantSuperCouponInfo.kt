/*
 * Holds a three-state upgrade flag (true, false or unknown) and parcels it as up to two ints. The
 * first int is a presence flag, and a second int of 1 or 0 carries the value only when it is
 * present.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.os.Parcel
import android.os.Parcelable

data class RestaurantSuperCouponInfo(
    val isUpgraded: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isUpgraded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isUpgraded) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<RestaurantSuperCouponInfo> {
        override fun createFromParcel(parcel: Parcel): RestaurantSuperCouponInfo {
            return RestaurantSuperCouponInfo(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any nonzero value reads back as true. A null isUpgraded writes just one int,
                    // so the reader stops after the first.
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<RestaurantSuperCouponInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantSuperCouponInfo> = Creator()
    }
}
