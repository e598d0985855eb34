/*
 * Wraps the search keyword as a Parcelable so it can travel between Android components.
 */
package com.ca.jalvabex.domain.restaurant.search

import android.os.Parcel
import android.os.Parcelable

data class SearchResultTabRequest(val keyword: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyword)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultTabRequest> = object : Parcelable.Creator<SearchResultTabRequest> {
            override fun createFromParcel(parcel: Parcel): SearchResultTabRequest {
                // Reads back the single string that writeToParcel wrote, so a null keyword comes
                // back as null.
                return SearchResultTabRequest(parcel.readString())
            }

            override fun newArray(size: Int): Array<SearchResultTabRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
