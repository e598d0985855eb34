/*
 * Holds one sub-tab of a business type tab and moves it through a Parcel. The parcel constructor
 * reads tabType, tabName and the category list in the same order that writeToParcel writes them.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.model

import android.os.Parcel
import android.os.Parcelable

data class BizTypeSubData(
    val tabType: String?,
    val tabName: String?,
    val businessCategoryList: List<String>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    fun isAllCityType() = tabType == BizDPTypeSubEnum.ALL_CITY.type

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabType)
        parcel.writeString(tabName)
        parcel.writeStringList(businessCategoryList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Declared in the class body, so selection is not part of equals, hashCode, copy or toString
     * and is not parcelled: a restored instance starts unselected.
     */
    private var _isSelected = false

    var isSelected
        get() = _isSelected
        set(value) {
            _isSelected = value
        }

    companion object CREATOR : Parcelable.Creator<BizTypeSubData> {
        override fun createFromParcel(parcel: Parcel): BizTypeSubData {
            return BizTypeSubData(parcel)
        }

        override fun newArray(size: Int): Array<BizTypeSubData?> {
            return arrayOfNulls(size)
        }
    }
}
