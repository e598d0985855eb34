/*
 * Wraps a map view type that Gson fills from the JSON key "mapViewType" as a nullable Int, exposes
 * it with a default of 0, and parcels it behind a presence flag.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MapPickUpInfoBean(@SerializedName("mapViewType") private val _mapViewType: Int?) :
    Parcelable {
    /**
     * Reads the presence flag first and then the value only when the flag is non-zero, in the same
     * order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * A missing or null value reads as 0, so callers never get null; for example, JSON without the
     * key gives 0.
     */
    fun getMapViewType(): Int {
        return _mapViewType ?: 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (_mapViewType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_mapViewType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapPickUpInfoBean> {
        override fun createFromParcel(parcel: Parcel): MapPickUpInfoBean {
            return MapPickUpInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<MapPickUpInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
