/*
 * Carries nine nullable fields of one entrance item, one of them a nested
 * HomeEntranceItemTrackingBean, and lets Android pass it through a Parcel. writeToParcel writes
 * the fields in a fixed order. CREATOR hands the Parcel to the secondary constructor, which reads
 * them back in that same order, so both sides must change together.
 */
package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable

data class HomeEntranceBean(val icon: String?,
                            val title: String?,
                            val type: String?,
                            val link: String?,
                            val bubbleIcon: String?,
                            val itemTracking: HomeEntranceItemTrackingBean?,
                            // reported with ICON_INVIEW / ICON_CLICK as component_id, version_id, position_id
                            val componentId: String? = null,
                            val entranceVersion: String? = null,
                            val entrancePosition: String? = null) : Parcelable {
    /**
     * Reads the five strings, itemTracking and the three tracking strings in the order
     * writeToParcel writes them. Reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a missing itemTracking
        if (parcel.readInt() == 0) null else HomeEntranceItemTrackingBean.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    /**
     * Strings need no marker because a null written by writeString reads back as null. Only the
     * nested bean needs one. With itemTracking null, the Parcel holds five strings, the int 0,
     * then three strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(link)
        parcel.writeString(bubbleIcon)
        if (itemTracking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested bean's fields go inline right after the 1. The constructor passes that
            // same position to its CREATOR, so that reader must consume exactly what this writes.
            itemTracking.writeToParcel(parcel, flags)
        }
        parcel.writeString(componentId)
        parcel.writeString(entranceVersion)
        parcel.writeString(entrancePosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeEntranceBean> {
            override fun createFromParcel(parcel: Parcel): HomeEntranceBean {
                return HomeEntranceBean(parcel)
            }

            override fun newArray(size: Int): Array<HomeEntranceBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
