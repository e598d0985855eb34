/*
 * Holds the link sent as the share-link POST body. It is Parcelable so it can travel between
 * Android components.
 */
package com.ca.jalvabex.customer.app.payresult_v2.model

import android.os.Parcel
import android.os.Parcelable

class OrderBannerShareRequest(val sourceLink: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read fields in the same order and types as they are written here,
     * which is one nullable string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sourceLink)
    }

    class Creator: Parcelable.Creator<OrderBannerShareRequest> {
        override fun createFromParcel(parcel: Parcel): OrderBannerShareRequest {
            return OrderBannerShareRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderBannerShareRequest?> {
            return  arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderBannerShareRequest> = Creator()
    }
}
