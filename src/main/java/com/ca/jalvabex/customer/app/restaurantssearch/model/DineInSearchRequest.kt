/*
 * Holds dine-in search parameters and passes them between Android components as a Parcelable:
 * writeToParcel writes the business type as an int, then seven strings in constructor order, and
 * Creator reads them back in that same order.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.model

import android.os.Parcel
import android.os.Parcelable

data class DineInSearchRequest(var businessType: Int = 2,
                               var keyword: String?,
                               var link: String?,
                               var page: String?,
                               var sessionId: String?,
                               var controlSearchSource: String?,
                               var source: String?,
                               @Transient var rTraceId: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DineInSearchRequest> = Creator()
    }

    class Creator : Parcelable.Creator<DineInSearchRequest> {
        /**
         * Reads must mirror writeToParcel exactly; changing the order or a field in only one place
         * shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): DineInSearchRequest = DineInSearchRequest(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DineInSearchRequest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(businessType)
        dest.writeString(keyword)
        dest.writeString(link)
        dest.writeString(page)
        dest.writeString(sessionId)
        dest.writeString(controlSearchSource)
        dest.writeString(source)
        // Though rTraceId's JVM field is marked transient, it is still parcelled here, as the last
        // string.
        dest.writeString(rTraceId)
    }
}
