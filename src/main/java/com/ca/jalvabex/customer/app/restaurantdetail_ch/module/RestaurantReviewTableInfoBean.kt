/*
 * Holds one review tab's type, title and rate, and parcels them as three strings in that order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

data class RestaurantReviewTableInfoBean(
    val type: String?,
    val title: String?,
    val rate: String?
) : Parcelable {

    /**
     * Appends the rate in full-width parentheses only when rate passes isNotNullOrEmptyOrBlank, so
     * title Taste with rate 4.8 gives Taste（4.8）. Otherwise only title is returned.
     */
    val restaurantTitleInfo: String?
        get() = if (rate.isNotNullOrEmptyOrBlank()) {
            "$title（$rate）"
        } else {
            title
        }

    /**
     * Reads the three strings in the order writeToParcel writes them. Changing the order on either
     * side would load title into type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(rate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantReviewTableInfoBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantReviewTableInfoBean {
            return RestaurantReviewTableInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantReviewTableInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
