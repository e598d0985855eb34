/*
 * Holds one restaurant's pick-up marker data (coordinates, id, name, style code and rating) and
 * carries it between Android components as a Parcelable. Getters expose the nullable raw fields,
 * replacing null with 0.0 or the NORMAL style. writeToParcel and Creator.createFromParcel must
 * agree field by field, with each nullable number written as a 0/1 flag and followed by its value
 * only when the flag is 1. Builder offers a mutable way to assemble an instance.
 */
package com.ca.jalvabex.customer.app.p_order.main.model

import android.os.Parcel
import android.os.Parcelable
import com.jalvabex.ca.map.model.LatLngCompat

/**
 * 此对象用于area marker和area list item marker的更新，
 */
data class PickUpMarkerBean(
    //坐标
    private var latitude: Double? = null,
    private var longitude: Double? = null,
    //餐厅ID
    var restaurantId: String? = null,
    //餐厅名称
    var restaurantName: String? = null,
    //自取地图marker样式类型
    var mapViewType: Int? = null,
    //自取列表和自取地图气泡上的评分
    var mark: Double? = null
) : Parcelable {

    /**
     * A missing latitude reads as 0.0, which makes an unset value look the same as a real 0.0.
     */
    val lat: Double
        get() = latitude ?: 0.0

    val lon: Double
        get() = longitude ?: 0.0

    /**
     * Sets both coordinates together, and passing null clears one so that lat or lon falls back to
     * 0.0.
     */
    fun setLocationPoint(latitude: Double?, longitude: Double?) {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * This is built anew on every read from the current coordinates, with null becoming 0.0.
     */
    val locationPoint: LatLngCompat
        get() = LatLngCompat.fromLngLat(
            latitude ?: 0.0,
            longitude ?: 0.0
        )

    /**
     * Scans the enum values for a matching type code. A null code, or an unknown one such as 7,
     * falls back to NORMAL.
     */
    val pickUpMapViewType: PickUpMapViewType
        get() = PickUpMapViewType.values().firstOrNull { it.type == mapViewType } ?: PickUpMapViewType.NORMAL

    val restaurantMark: Double
        get() = mark ?: 0.0


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Latitude 43.6 writes Int 1 and then Double 43.6, while null writes only Int 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude!!)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude!!)
        }

        // The strings carry no flag because writeString accepts null.
        dest.writeString(restaurantId)
        dest.writeString(restaurantName)
        if (mapViewType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mapViewType!!)
        }
        if (mark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(mark!!)
        }
    }

    /**
     * Copies the builder's six fields in constructor order, and it is reached only through
     * Builder.build.
     */
    private constructor(builder: Builder) : this(
        builder.latitude,
        builder.longitude,
        builder.restaurantId,
        builder.restaurantName,
        builder.mapViewType,
        builder.mark
    )

    class Builder {

        var latitude: Double? = null
        var longitude: Double? = null
        var restaurantId: String? = null
        var restaurantName: String? = null
        var mapViewType: Int? = null
        var mark: Double? = null

        fun build() = PickUpMarkerBean(this)

    }

    /**
     * Reads in exactly the order writeToParcel wrote. A 0 flag yields null and consumes no value,
     * so any reordering on either side shifts every later read.
     */
    class Creator : Parcelable.Creator<PickUpMarkerBean> {
        override fun createFromParcel(parcel: Parcel): PickUpMarkerBean {
            return PickUpMarkerBean(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
            )
        }

        override fun newArray(size: Int): Array<PickUpMarkerBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickUpMarkerBean> = Creator()
    }
}
