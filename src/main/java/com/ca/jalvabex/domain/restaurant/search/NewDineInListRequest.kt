package com.ca.jalvabex.domain.restaurant.search

import android.os.Parcel
import android.os.Parcelable

data class NewDineInListRequest(
    var searchKeyword: String?,
    var sessionId: String?,
    var source: String?,
    var page: String?,
    var tabType: String?,
    val businessCategoryList: List<String>?
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order and createFromParcel reads them back by position, so
     * adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchKeyword)
        dest.writeString(sessionId)
        dest.writeString(source)
        dest.writeString(page)
        dest.writeString(tabType)
        dest.writeStringList(businessCategoryList)
    }

    companion object CREATOR : Parcelable.Creator<NewDineInListRequest> {
        /**
         * A null category list survives the round trip: writeStringList writes a null marker and
         * createStringArrayList returns null for it.
         */
        override fun createFromParcel(parcel: Parcel): NewDineInListRequest {
            return NewDineInListRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<NewDineInListRequest?> {
            return arrayOfNulls(size)
        }
    }
}
