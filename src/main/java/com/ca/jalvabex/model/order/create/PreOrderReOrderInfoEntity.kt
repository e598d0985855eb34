/*
 * Holds optional reorder timing, two flags and a tips string for a pre-order, and carries them
 * across Android Parcels. writeToParcel writes each nullable number or boolean as a presence int
 * (0 absent, 1 present) followed by the value. Creator.createFromParcel reads that same sequence
 * in the same field order, so the two methods must be changed together. isActive checks the end
 * time against a server time the caller supplies.
 */
package com.ca.jalvabex.model.order.create

import android.os.Parcel
import android.os.Parcelable

data class PreOrderReOrderInfoEntity(
    val reOrderEndTime: Long? = null,
    val reOrderMaxTime: Long? = null,
    val thresholdReached: Boolean? = null,
    val serviceFeeRemissionIncluded: Boolean? = null,
    val tips: String? = null

) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PreOrderReOrderInfoEntity> = Creator()
    }

    class Creator :
        Parcelable.Creator<PreOrderReOrderInfoEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderReOrderInfoEntity {
            return PreOrderReOrderInfoEntity(
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    // Booleans travel as ints, and any nonzero int decodes to true.
                    parcel.readInt() != 0
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PreOrderReOrderInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the order end time, max time, thresholdReached, serviceFeeRemissionIncluded, tips;
     * createFromParcel must read in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        reOrderEndTime.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        reOrderMaxTime.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        thresholdReached.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        serviceFeeRemissionIncluded.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(tips)
    }

    /**
     * Returns true only when reOrderEndTime is set, positive and strictly later than
     * serverTimeMillis. For example, end 1000 with server 999 gives true, while server 1000 gives
     * false, and a null or 0 end time gives false.
     */
    fun isActive(serverTimeMillis: Long): Boolean {
        reOrderEndTime?.let {
            if (it > 0 && it > serverTimeMillis) {
                return true
            }
        }
        return false
    }
}
