/*
 * Holds local-life search parameters on top of BaseRequest and parcels the keyword, session id,
 * entrance source and first-page flag in that order; since cacheData is left out, a request
 * rebuilt by Creator always has it null.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.model

import android.os.Parcel
import android.os.Parcelable
import ca.jalvabex.common.base.request.BaseRequest

/**
 * 同城搜索时的参数
 */
data class LocalLifeSearchRequest(var searchKeyword: String?,
                                  var sessionId: String?,
                                  var entranceSource: String?,
                                  var isFirstPage: Boolean = false) : BaseRequest(), Parcelable {
    /**
     * Not parcelled: on a first request only, the page's cached result, which is replayed instead
     * of a network call.
     */
    var cacheData: Any? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalLifeSearchRequest> = Creator()
    }

    class Creator : Parcelable.Creator<LocalLifeSearchRequest> {
        /**
         * The flag comes back as an int, so any non-zero value becomes true; the three strings
         * must be read in the order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): LocalLifeSearchRequest = LocalLifeSearchRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<LocalLifeSearchRequest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchKeyword)
        dest.writeString(sessionId)
        dest.writeString(entranceSource)
        dest.writeInt(if (isFirstPage) 1 else 0)
    }
}
