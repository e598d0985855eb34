/*
 * Carries a nullable list of nullable coupons across a Parcel. The layout is a presence flag for
 * the list, then its size, then a presence flag for each element. The element's own payload
 * follows its flag only when that flag is 1.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

data class RestaurantCouponListData(
    val couponList: List<RestaurantCouponData?>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (couponList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes flag 1 and size 0, so it comes back as an empty list, not null.
            parcel.writeInt(couponList.size)
            couponList.forEach {data->
                if(data == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    data.writeToParcel(parcel, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<RestaurantCouponListData> {
        override fun createFromParcel(parcel: Parcel): RestaurantCouponListData {
            return RestaurantCouponListData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // List(size) runs its initializer in index order, so each element's flag and
                    // payload are read in the order writeToParcel wrote them.
                    List(size) {
                        if(parcel.readInt() == 0) {
                            null
                        }else {
                            RestaurantCouponData.CREATOR.createFromParcel(parcel)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RestaurantCouponListData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantCouponListData> = Creator()
    }
}
