/*
 * Parcelable holder for one optional in-store merchant card, written as a presence flag followed
 * by the card's own parcel data.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.restaurant.search.RestaurantInStoreCardViewBean

data class RestaurantInStoreBannerBean(
    val merchantInfo: RestaurantInStoreCardViewBean?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // a leading 0/1 marks whether merchantInfo follows
        if (merchantInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            merchantInfo.writeToParcel(dest, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<RestaurantInStoreBannerBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantInStoreBannerBean {
            return RestaurantInStoreBannerBean(
                merchantInfo = if (parcel.readInt() == 0) null else {
                    RestaurantInStoreCardViewBean.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<RestaurantInStoreBannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
