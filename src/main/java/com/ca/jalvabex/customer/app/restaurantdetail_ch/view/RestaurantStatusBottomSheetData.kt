package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailPopupInfoBean

data class RestaurantStatusBottomSheetData(
        val popupInfo: RestaurantDetailPopupInfoBean,
        val restaurantId: String?,
        val shippingType: Int?
        ) : Parcelable{
    /**
     * The read order must match writeToParcel: popupInfo first, then restaurantId, then
     * shippingType. The !! throws if the parcel holds a null popupInfo.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readParcelable<RestaurantDetailPopupInfoBean>(RestaurantStatusBottomSheetData::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(popupInfo, flags)
        // restaurantId may be null. writeString and readString carry null through unchanged.
        parcel.writeString(restaurantId)
        // shippingType may be null; writeValue/readValue carry null through.
        parcel.writeValue(shippingType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantStatusBottomSheetData> {
        override fun createFromParcel(parcel: Parcel): RestaurantStatusBottomSheetData {
            return RestaurantStatusBottomSheetData(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantStatusBottomSheetData?> {
            return arrayOfNulls(size)
        }
    }
}
