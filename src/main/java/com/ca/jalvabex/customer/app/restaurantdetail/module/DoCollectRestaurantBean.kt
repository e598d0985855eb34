/*
 * Parcelable wrapper around an optional PointInfoBean. writeToParcel writes a 0/1 presence int
 * before the bean. The Parcel constructor reads that int first and calls PointInfoBean.CREATOR
 * only when it is 1, so a null bean comes back as null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.restaurant.detail.PointInfoBean

data class DoCollectRestaurantBean(
    val pointInfo: PointInfoBean?,
): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PointInfoBean.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (pointInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The bean writes its own fields right after the flag, with no class name, so
                // reading must use PointInfoBean.CREATOR directly.
                pointInfo.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoCollectRestaurantBean> {
        override fun createFromParcel(parcel: Parcel): DoCollectRestaurantBean {
            return DoCollectRestaurantBean(parcel)
        }

        override fun newArray(size: Int): Array<DoCollectRestaurantBean?> {
            return arrayOfNulls(size)
        }
    }

}
