/*
 * Holds a photo string and its description and parcels them as two strings in declaration order.
 * createFromParcel reads them back in that same order, so reordering either side swaps photo and
 * desc.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

data class ChRestaurantPhotoInfo(
    val photo: String?,
    val desc: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(photo)
        dest.writeString(desc)
    }

    companion object CREATOR : Parcelable.Creator<ChRestaurantPhotoInfo> {
        override fun createFromParcel(parcel: Parcel): ChRestaurantPhotoInfo {
            return ChRestaurantPhotoInfo(parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<ChRestaurantPhotoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
