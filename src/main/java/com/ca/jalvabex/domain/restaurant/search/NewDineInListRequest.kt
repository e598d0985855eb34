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

    /**
     * The form the result presenter builds, with the page's names for the fields and the theme
     * code of the search.
     */
    constructor(
        keyword: String?,
        sessionId: String?,
        source: String?,
        curPageNo: String?,
        curTabType: String?,
        curTabBusinessList: List<String>?,
        themeCode: String?
    ) : this(keyword, sessionId, source, curPageNo, curTabType, curTabBusinessList) {
        this.themeCode = themeCode
    }

    /**
     * Not parcelled: the theme code of the search and, on a first request only, the page's cached
     * result, which is replayed instead of a network call.
     */
    var themeCode: String? = null
    var cacheData: Any? = null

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
